package app.listeners;

import com.selbevan.mart.activity.ProductDetailActivity;

/**
 * Holds the activity only.
 */
public class ProductDetailListener implements q.n.c {
    public final ProductDetailActivity activity;

    public ProductDetailListener(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
