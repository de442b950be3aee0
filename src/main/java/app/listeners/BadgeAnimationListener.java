/*
 * Ends the cart badge's scale-in animation. CartBadgeActivity.updateCartBadge attaches one of
 * these to each animation it starts, and onAnimationEnd clears that animation from the badge view.
 * The start and repeat hooks do nothing.
 */
package app.listeners;

import android.view.animation.Animation;

public class BadgeAnimationListener implements Animation.AnimationListener {
    public final CartBadgeActivity activity;

    public BadgeAnimationListener(CartBadgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.cartCountView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
