/*
 * Glide listener that removes all colour from the slider fragment's product image after it loads.
 * This happens only when currentlyVendor is true and availability is set but, ignoring case, is
 * neither "in stock" nor "discontinued". It returns false from both hooks, leaving Glide to place
 * the image.
 */
package app.callbacks;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

import com.selbevan.mart.fragments.ProductDetailSliderFragment;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StockGrayscaleListener implements RequestListener {
    public final ProductDetailSliderFragment fragment;

    public StockGrayscaleListener(ProductDetailSliderFragment sliderFragment) {
        this.fragment = sliderFragment;
    }

    @Override
    public boolean onResourceReady(Object loaded, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) loaded;
        if ((fragment.availability != null) && ((!fragment.availability.equalsIgnoreCase("in stock")) && (fragment.currentlyVendor) && (!fragment.availability.equalsIgnoreCase("discontinued")))) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns each pixel grey; because the filter is set on ivProduct, it stays
            // on the view for whatever drawable it shows next.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            fragment.ivProduct.setColorFilter(filter);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
