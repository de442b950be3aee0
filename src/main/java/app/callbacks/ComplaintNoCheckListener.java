/*
 * When No is checked on the free-text service page, it hides the comments header and box and shows
 * Submit. Unchecking does nothing; the Yes listener shows the comments again.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.selbevan.mart.fragments.ComplaintServiceOtherFragment;

public class ComplaintNoCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ComplaintServiceOtherFragment fragment;

    public ComplaintNoCheckListener(ComplaintServiceOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            fragment.lblCommentsHeader.setVisibility(View.GONE);
            fragment.etComments.setVisibility(View.GONE);
            fragment.btnSubmit.setVisibility(View.VISIBLE);
        }
    }
}
