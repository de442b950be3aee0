package app.listeners2;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.models.Product;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that marks a product image once it loads: a vendor status of 0 shows the
 * out-of-stock badge and greys the picture, and any other status clears the colour filter.
 */
public class ProductImageLoadListener2 implements RequestListener {
    public final Product product;
    public final ProductListAdapter.ProductViewHolder holder;

    public ProductImageLoadListener2(ProductListAdapter adapter, Product product, ProductListAdapter.ProductViewHolder holder) {
        this.product = product;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        //for product_out_of_stock
        if (product.getVendor_status() == 0) {
            holder.ivOutOfStock.setVisibility(View.VISIBLE);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns the image to greyscale.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.image.setColorFilter(filter);
        } else {
            holder.image.setColorFilter(null);
        }

        // Returning false lets Glide still place the image in its target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves load failures to Glide's normal error handling.
        return false;
    }
}
