/*
 * Touch listener that returns true for every event, consuming it so the view it is set on never
 * handles the touch; the fragment argument is unused.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.selbevan.mart.fragments.CustomerComplaintFragment;

public class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener(CustomerComplaintFragment customerComplaintFragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
