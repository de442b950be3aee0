package app.listeners2;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.models.Product;
import com.bumptech.glide.load.engine.GlideException;

import q.f.a.k.a;
import q.f.a.o.d;
import q.f.a.o.i.h;

/**
 * Greys out the product image when the vendor is unavailable.
 */
public class ProductImageLoadListener implements d {
    /**
     * Holder and product are fixed per bind, so each load updates only its own row.
     */
    private final ProductListAdapterDiffUtils.ProductViewHolder viewHolder;
    private final Product product;

    public ProductImageLoadListener(ProductListAdapterDiffUtils productListAdapter, Product product, ProductListAdapterDiffUtils.ProductViewHolder viewHolder) {
        this.product = product;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean a(GlideException e, Object model, h target, boolean isFirstResource) {
        //called when exception occurs while loading image
        return false;
    }

    @Override
    public boolean b(Object o, Object model, h target, a dataSource, boolean isFirstResource) {
        //called when the image has loaded
        if (product.getVendor_status() == 0) {
            viewHolder.ivOutOfStock.setVisibility(View.VISIBLE);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            viewHolder.image.setColorFilter(filter);
        } else {
            // Holders are recycled, so the filter must be cleared for available products or a
            // previous grey tint would remain.
            viewHolder.image.setColorFilter(null);
        }

        // Returning false lets Glide still put the image into the view.
        return false;
    }
}
