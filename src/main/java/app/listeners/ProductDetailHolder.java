package app.listeners;

import com.like.OnLikeListener;
import com.selbevan.mart.activity.ProductDetailActivity;

/**
 * Keeps a reference to the product detail activity; it declares no members of its own.
 */
public class ProductDetailHolder implements OnLikeListener {

    public final ProductDetailActivity activity;

    public ProductDetailHolder(ProductDetailActivity activty) {
        this.activity = activty;
    }
}
