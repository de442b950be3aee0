/*
 * LikeButton animation-end listener for ProductDetailActivity. Its only hook is empty, so the end
 * of the animation triggers nothing.
 */
package app.listeners;

import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.selbevan.mart.activity.ProductDetailActivity;

public class ProductDetailListener implements OnAnimationEndListener {
    public final ProductDetailActivity activity;

    public ProductDetailListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(LikeButton likeButton) {
    }
}
