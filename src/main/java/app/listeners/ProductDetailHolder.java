package app.listeners;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.selbevan.mart.activity.ProductDetailActivity;

/**
 * Keeps a reference to the product detail activity; its like callbacks do nothing.
 */
public class ProductDetailHolder implements OnLikeListener {

    public final ProductDetailActivity activity;

    public ProductDetailHolder(ProductDetailActivity activty) {
        this.activity = activty;
    }

    @Override
    public void liked(LikeButton likeButton) {
    }

    @Override
    public void unLiked(LikeButton likeButton) {
    }
}
