/*
 * Glide request listener for rows of DealsAndSimilarListAdapter. When the product image is ready,
 * a vendor status of 0 shows the out-of-stock marker and desaturates the image; any other status
 * removes the colour filter. Returning false from both callbacks leaves Glide to set the drawable
 * on its target and to deal with failed loads.
 */
package app.listeners2;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selbevan.mart.adapter.DealsAndSimilarListAdapter;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapter.ProductViewHolder;
import com.selbevan.mart.models.Product;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DealImageLoadListener implements RequestListener {

    private final Product product;
    private final ProductViewHolder holder;

    public DealImageLoadListener(DealsAndSimilarListAdapter adapter, Product product, ProductViewHolder holder) {
        this.product = product;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource; // the loaded drawable.
        // Clearing the filter in the else branch matters because a reused holder can still have
        // the grey filter applied for a previous product.
        if (product.getVendor_status() == 0){
            holder.ivOutOfStock.setVisibility(View.VISIBLE);
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 turns the colour matrix into a greyscale conversion.
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            holder.image.setColorFilter(filter);
        }else{
            holder.image.setColorFilter(null);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
