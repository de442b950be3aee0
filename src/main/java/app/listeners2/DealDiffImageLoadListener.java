/*
 * Glide request listener for rows of DealsAndSimilarListAdapterDiffUtils. Once the product image
 * has loaded, it checks the product's vendor status. At 0 it shows the out-of-stock marker and
 * greys the image; for any other status it clears the colour filter. Both callbacks return false,
 * so Glide still puts the drawable into its target and handles failures itself.
 */
package app.listeners2;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selbevan.mart.adapter.DealsAndSimilarListAdapterDiffUtils;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapterDiffUtils.ProductViewHolder;
import com.selbevan.mart.models.Product;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DealDiffImageLoadListener implements RequestListener {

    private final Product product;
    private final ProductViewHolder holder;

    public DealDiffImageLoadListener(DealsAndSimilarListAdapterDiffUtils adapter, Product product, ProductViewHolder holder) {
        this.product = product;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource; // the loaded drawable.
        // The else branch resets the filter because a recycled holder may still carry the grey
        // filter from an earlier product.
        if (product.getVendor_status() == 0){
            holder.ivOutOfStock.setVisibility(View.VISIBLE);
            ColorMatrix colorMatrix = new ColorMatrix();
            // A saturation of 0 makes the matrix a greyscale conversion.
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
