/*
 * Glide listener that, once a product image has loaded, greys the image out and shows the
 * out-of-stock marker when the product's vendor status is 0, and clears any colour filter
 * otherwise.
 */
package app.listeners2;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.models.Product;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Greys out the product image when the vendor is unavailable.
 */
public class ProductImageLoadListener implements RequestListener {
    private final ProductListAdapterDiffUtils.ProductViewHolder viewHolder;
    private final Product product;

    public ProductImageLoadListener(ProductListAdapterDiffUtils productListAdapter, Product product, ProductListAdapterDiffUtils.ProductViewHolder viewHolder) {
        this.product = product;
        this.viewHolder = viewHolder;
    }

    /**
     * Returning false lets Glide handle the failure itself, for example by showing an error
     * drawable.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        //called when exception occurs while loading image
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        //called when the image has loaded
        if (product.getVendor_status() == 0) {
            viewHolder.ivOutOfStock.setVisibility(View.VISIBLE);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns the image greyscale.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            viewHolder.image.setColorFilter(filter);
        } else {
            // Clearing the filter matters because a recycled holder may still carry the grey
            // filter from an earlier product.
            viewHolder.image.setColorFilter(null);
        }

        // Returning false lets Glide still set the loaded image on the target.
        return false;
    }
}
