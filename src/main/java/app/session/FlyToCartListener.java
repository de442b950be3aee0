/*
 * Takes over when FlyToCartAnimator's hold animation ends. It works out where the flying image
 * must go to sit centered on the target, then moves it there over scaleDuration, with eased
 * horizontal motion and linear vertical motion. Next it shrinks the image to nothing in 200 ms and
 * finally calls the animator's onEnd. It reads the image, target and source sizes straight from
 * the animator's fields, so those must still be set when the hold ends.
 */
package app.session;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FlyToCartListener implements Animator.AnimatorListener {
    public final float offset;
    public final FlyToCartAnimator animator;

    public FlyToCartListener(FlyToCartAnimator animator, float offset) {
        this.animator = animator;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int[] start = new int[2];
        int[] end = new int[2];
        //Reposition the flying image
        animator.flyingImage.getLocationOnScreen(start);
        animator.targetView.getLocationOnScreen(end);
        float startY = animator.flyingImage.getY();
        // Screen positions give the distance dy between the image and the target, which is added
        // to the image's current Y. The offset terms cancel, so endY = startY + dy +
        // targetHeight/2 − sourceHeight/2. For example, a 100 px source, a 40 px target and a 500
        // px gap give startY + 470, which centers the image on the target.
        float endY = startY + end[1] - start[1] -
                ((animator.sourceHeight * 1 - offset * 2 * 1) / 2)
                + (animator.targetHeight * 0.5f - offset * 1);

        float startX = animator.flyingImage.getX();
        float endX = startX + end[0] - start[0] -
                ((animator.sourceWidth * 1 - offset * 2 * 1) / 2) +
                (animator.targetWidth * 0.5f - offset * 1);

        //Move the flying image along X and Y at the same time
        Animator flyAnimatorX = ObjectAnimator.ofFloat(animator.flyingImage, View.X, startX, endX);
        // 1 − (v − 1)² is an ease-out: halfway through the time (v = 0.5), the X motion is already
        // 75% done, so with linear Y the image follows a curved path.
        flyAnimatorX.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                double y =  (-Math.pow((v - 1), 2) + 1);
                return (float)y;
            }
        });
        Animator flyAnimatorY = ObjectAnimator.ofFloat(animator.flyingImage, View.Y, startY, endY);
        flyAnimatorY.setInterpolator(new LinearInterpolator());
        AnimatorSet moveSet = new AnimatorSet();
        moveSet.playTogether(flyAnimatorX, flyAnimatorY);
        moveSet.setDuration(animator.scaleDuration);

        //Scale the item to zero, make it appear in the cart
        AnimatorSet scaleSet = new AnimatorSet();
        Animator scaleAnimatorY = ObjectAnimator.ofFloat(animator.flyingImage,
                View.SCALE_Y, 1, 0);
        Animator scaleAnimatorX = ObjectAnimator.ofFloat(animator.flyingImage,
                View.SCALE_X, 1, 0);
        scaleSet.setDuration(200);
        scaleSet.playTogether(scaleAnimatorX, scaleAnimatorY);

        //Starts the animation
        AnimatorSet set = new AnimatorSet();
        // The move runs first and then the shrink, and onEnd fires only after both, so the image
        // is never removed mid-flight.
        set.playSequentially(moveSet, scaleSet);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator.onEnd();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
