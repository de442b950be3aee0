/*
 * Reacts to the yes/no answer on a complaint details page. A Yes reveals the lower form group and
 * the Back/Next buttons, and a No hides the group and resets it. Both branches write the shared
 * answered flag on the details fragment, which PhotoUploadCallback reads before it stores an
 * uploaded photo. Both also log a Help Center event with the tag title and the answer.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;

import app.session.AppUtils;

public class AnswerChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final CustomerComplaintInnerDetails details;

    public AnswerChangeListener(CustomerComplaintInnerDetails details) {
        this.details = details;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the Yes button, including -1 when the group is cleared, takes
        // the reset branch below.
        if (checkedId == R.id.radio_yes) {
            details.answered = true;
            details.groupLower.setVisibility(View.VISIBLE);
            // A tag titled "missing" (in any case) hides Back and turns Next into Submit; other
            // tags keep both buttons and the margin between them.
            if (details.complaint.getTag().title.equalsIgnoreCase("missing")) {
                details.btnBack.setVisibility(View.GONE);
                details.btnNext.setVisibility(View.VISIBLE);
                details.btnNext.setText(details.getString(R.string.submit));
                details.margin.setVisibility(View.GONE);
            } else {
                details.btnBack.setVisibility(View.VISIBLE);
                details.btnNext.setVisibility(View.VISIBLE);
                details.margin.setVisibility(View.VISIBLE);
            }
            // The down-arrow update is posted 100 ms later on this thread's looper, after the
            // group has been made visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    details.updateDownArrow();
                }
            }, 100);
            AppController.getInstance().trackEvent("Help Center", details.complaint.getTag().title, "Yes");
        } else {
            details.answered = false;
            details.groupLower.setVisibility(View.GONE);
            details.ltDownArrow.setVisibility(View.GONE);
            AppUtils.getInstance().hideKeyboard(details.requireContext());
            // A No answer broadcasts a move to the next page and discards everything entered:
            // photo tokens, selected items, comments and the session's notification holder for
            // this tag.
            details.sendNextBroadcast();
            details.imageTokens.clear();
            details.selectedItemIds.clear();
            details.itemsAdapter.notifyDataSetChanged();
            details.etComments.setText("");
            if (details.session.notificationHolders.containsKey(details.complaint.getTag().title)) {
                details.session.notificationHolders.remove(details.complaint.getTag().title);
            }
            details.radioButtonNo.setChecked(false);
            AppController.getInstance().trackEvent("Help Center", details.complaint.getTag().title, "No");
        }
    }
}
