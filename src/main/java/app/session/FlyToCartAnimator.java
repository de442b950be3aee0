/*
 * Plays a fly-to-cart effect. The chained setters record the activity and the source and target
 * views, along with their current sizes. start copies the source view into a bitmap, shows it in
 * an ImageView laid over the window's decor view at the source's screen position, and runs a hold
 * animation. When the hold ends, FlyToCartListener moves and shrinks that image toward the target
 * and then calls onEnd, which frees the bitmap and detaches the image. All three setters must be
 * called before start.
 */
package app.session;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class FlyToCartAnimator
{

    public WeakReference<Activity> activityRef;

    public Bitmap snapshot;
    public ImageView flyingImage;

    public View targetView;
    public View sourceView;
    public float targetWidth,targetHeight,sourceHeight,sourceWidth;

    /**
     * Both are in milliseconds. flightDuration times the hold in start, scaleDuration times the
     * move in FlyToCartListener, and the final shrink uses a fixed 200 ms.
     */
    public int flightDuration = 1000;
    public int scaleDuration = 1000;

    public FlyToCartAnimator(){

    }

    public FlyToCartAnimator setActivity(Activity activity){
        this.activityRef = new WeakReference<Activity>(activity);
        return this;
    }

    public FlyToCartAnimator setTargetView(View target){
        targetView = target;
        // Sizes are read at call time, so the view must already be laid out; before layout they
        // are 0.
        targetWidth = targetView.getWidth();
        targetHeight = targetView.getHeight();
        return this;
    }

    public FlyToCartAnimator setSourceView(View target){
        sourceView = target;
        sourceWidth = sourceView.getWidth();
        sourceHeight = sourceView.getHeight();
        return this;
    }



    public void start(){
        if(activityRef.get() != null){
            ViewGroup decorView = (ViewGroup) activityRef.get().getWindow().getDecorView();

            // Snapshot the source view into a bitmap for the flying image
            View view = sourceView;
            int width = view.getWidth();
            int height = view.getHeight();
            // createBitmap throws IllegalArgumentException when the source's width or height is 0.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            BitmapDrawable background = new BitmapDrawable();
            background.setBounds(new Rect(0,0,width,height));
            background.draw(canvas);
            view.draw(canvas);

            snapshot = bitmap;
            if(flyingImage == null){
                flyingImage = new ImageView(activityRef.get());
            }
            flyingImage.setImageBitmap(snapshot);

            int[] coordinates = new int[2];
            sourceView.getLocationOnScreen(coordinates);
            FrameLayout.LayoutParams imparams = new FrameLayout.LayoutParams(sourceView.getWidth(), sourceView.getHeight());
            imparams.setMargins(coordinates[0], coordinates[1], 0, 0);

            // An image that is still attached is not added again, because adding a view that
            // already has a parent throws.
            if (flyingImage.getParent() == null)
                decorView.addView(flyingImage, imparams);

        }


        // Half the target's larger side, so a 40×30 target gives 20; FlyToCartListener uses it to
        // compute the end point.
        float offset = Math.max(targetWidth,targetHeight) / 2;
        float maxDimen = Math.max(sourceWidth,sourceHeight);

        // Hold at full scale before the flight starts
        Animator yAnimator = ObjectAnimator.ofFloat(flyingImage, View.SCALE_Y,1,1,1,1);
        Animator xAnimator = ObjectAnimator.ofFloat(flyingImage, View.SCALE_X,1,1,1,1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(flightDuration);
        set.playTogether(xAnimator,yAnimator);
        set.addListener(new FlyToCartListener(this, offset));
        set.start();
    }

    /**
     * Runs after the shrink finishes; once flyingImage is null, the next start creates a fresh
     * ImageView.
     */
    void onEnd(){
        snapshot.recycle();
        snapshot = null;
        if(flyingImage.getParent() != null){
            ((ViewGroup)flyingImage.getParent()).removeView(flyingImage);
        }
        flyingImage = null;
    }
}
