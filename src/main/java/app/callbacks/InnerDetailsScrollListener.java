/*
 * On each scroll change in the observed view tree, asks the details fragment to re-check its down
 * arrow, the same update AnswerChangeListener runs after a Yes.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;

public class InnerDetailsScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final CustomerComplaintInnerDetails details;

    public InnerDetailsScrollListener(CustomerComplaintInnerDetails details) {
        this.details = details;
    }

    @Override
    public void onScrollChanged() {
        details.updateDownArrow();
    }
}
