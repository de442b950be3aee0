/*
 * Keeps the rating dialog's set of selected feedback ids in step with each feedback checkbox.
 */
package app.listeners2;

import android.widget.CompoundButton;

import app.feedback.RatingDialog;
import com.selbevan.mart.adapter.FeedbackListAdapter;
import com.selbevan.mart.models.Feedback;

public class FeedbackCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FeedbackListAdapter adapter;
    public final FeedbackListAdapter.ViewHolder holder;

    public FeedbackCheckListener(FeedbackListAdapter adapter, FeedbackListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            Feedback feedback = holder.feedback;
            // The adapter's listener must be the RatingDialog, or the cast fails.
            RatingDialog dialog = (RatingDialog) adapter.listener;
            if (!isChecked) {
                // Ids are kept as strings, and clearing an id that was never added leaves the set
                // as it was.
                dialog.selectedFeedbackIds.remove(String.valueOf(feedback.getId()));
            } else {
                dialog.selectedFeedbackIds.add(String.valueOf(feedback.getId()));
            }
        }
    }
}
