/*
 * Bottom sheet callback for checkout that ignores state changes and reveals the activity's
 * checkout layout while the sheet slides.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.CheckoutActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CheckoutSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CheckoutActivity activity;

    public CheckoutSheetCallback(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View view, int i) {
    }

    @Override
    public void onSlide(View view, float offset) {
        // Only offsets strictly between 0 and 1 count, and nothing here hides the layout again.
        if (offset > 0 && offset < 1.0) {
            activity.checkoutLayout.setVisibility(View.VISIBLE);
        }
    }
}
