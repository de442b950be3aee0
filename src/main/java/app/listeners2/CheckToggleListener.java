/*
 * Lets a click anywhere on a feedback row flip that row's checkbox.
 */
package app.listeners2;

import android.view.View;

import com.selbevan.mart.adapter.FeedbackListAdapter;

public class CheckToggleListener implements View.OnClickListener {
    public final FeedbackListAdapter.ViewHolder holder;

    public CheckToggleListener(FeedbackListAdapter adapter, FeedbackListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // setChecked also fires any checked-change listener set on the checkbox.
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
