/*
 * Watches every layout pass of the activity's content view and reports keyboard show and hide to a
 * callback. The callback is called on the first pass and afterwards only when the state flips.
 */
package app.session;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

import app.listeners.PhoneVerificationListener;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static HashMap<KeyboardCallback, KeyboardVisibilityListener> instancesByCallback = new HashMap<>();
    public KeyboardCallback callback;
    public View contentView;
    public Boolean lastKeyboardOpen = null;
    public float density;

    public KeyboardVisibilityListener(Activity activity, KeyboardCallback callback) {
        this.callback = callback;
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        density = activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int heightDiff = contentView.getRootView().getHeight() - (rect.bottom - rect.top);
        // More than 200dp hidden by the window frame means the keyboard is shown
        boolean isKeyboardOpen = heightDiff / density > 200;

        // callback must also be a PhoneVerificationListener, or the cast throws
        // ClassCastException. A null lastKeyboardOpen makes the first layout always report.
        if (callback != null && (lastKeyboardOpen == null || isKeyboardOpen != lastKeyboardOpen)) {
            ((PhoneVerificationListener)callback).onKeyboardVisibilityChanged(isKeyboardOpen);
            lastKeyboardOpen = isKeyboardOpen;
        }
    }

    public interface KeyboardCallback {}
}
