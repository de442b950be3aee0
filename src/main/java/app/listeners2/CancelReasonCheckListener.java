/*
 * Reacts to a cancel-reason checkbox being ticked or cleared by writing the chosen reason into the
 * shared reason screen held by the adapter's listener, and by switching that screen's free-text
 * group and submit button to match. Nothing happens while the adapter has no listener.
 */
package app.listeners2;

import android.view.View;
import android.widget.CompoundButton;

import com.selbevan.mart.adapter.OrderCancelReasonAdapter;
import com.selbevan.mart.models.Feedback;

import app.callbacks.ReasonSelectionListener;

public class CancelReasonCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderCancelReasonAdapter adapter;
    public final OrderCancelReasonAdapter.ViewHolder holder;

    public CancelReasonCheckListener(OrderCancelReasonAdapter adapter, OrderCancelReasonAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            Feedback feedback = holder.feedback;
            // The adapter's listener is assumed to be a ReasonSelectionListener; any other type
            // fails this cast.
            ReasonSelectionListener reasonListener = (ReasonSelectionListener) adapter.listener;
            if (isChecked) {
                // The reason's id and its display name are both stored, so a later submit has the
                // id and a text even when no free text is typed.
                reasonListener.reason.selectedReason = feedback.getId();
                reasonListener.reason.otherReason = feedback.getName();
                // reason 4 asks for a free text description
                if (feedback.getId() != 4) {
                    reasonListener.reason.grpOtherFeedback.setVisibility(View.GONE);
                    // Submit is enabled at once for every reason except 4, and disabled for 4.
                    reasonListener.reason.tvSubmit.setEnabled(true);
                } else {
                    reasonListener.reason.grpOtherFeedback.setVisibility(View.VISIBLE);
                    reasonListener.reason.tvSubmit.setEnabled(false);
                }
            } else if (feedback.getId() == 4) {
                reasonListener.reason.grpOtherFeedback.setVisibility(View.GONE);
            }
        }
    }
}
