/*
 * Mirrors the No listener on the free-text service page: checking Yes shows the comments header,
 * the comment box and Submit. It also logs a Help Center event with the tag title and "Yes".
 * Unchecking changes nothing.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.selbevan.mart.AppController;
import com.selbevan.mart.fragments.ComplaintServiceOtherFragment;

public class ComplaintYesCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ComplaintServiceOtherFragment fragment;

    public ComplaintYesCheckListener(ComplaintServiceOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.lblCommentsHeader.setVisibility(View.VISIBLE);
            fragment.etComments.setVisibility(View.VISIBLE);
            fragment.btnSubmit.setVisibility(View.VISIBLE);
            AppController.getInstance().trackEvent("Help Center", fragment.complaintModel.getTag().title, "Yes");

        }
    }
}
