/*
 * Makes the cancel reasons behave as a single choice: a click marks the reason at this position as
 * checked and every other reason as unchecked.
 */
package app.listeners2;

import android.view.View;

import com.selbevan.mart.adapter.OrderCancelReasonAdapter;

public class CancelReasonSelectListener implements View.OnClickListener {
    public final OrderCancelReasonAdapter adapter;
    public final int position;

    public CancelReasonSelectListener(OrderCancelReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.reasons.size(); i++) {
            if (i != position) {
                adapter.reasons.get(i).setChecked(false);
            } else {
                adapter.reasons.get(i).setChecked(true);
            }
        }

        // The whole list is redrawn so every row shows its new checked state, e.g. three reasons
        // with position 1 become unchecked, checked, unchecked.
        adapter.notifyDataSetChanged();
    }
}
