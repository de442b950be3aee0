/*
 * Passes the clicked plan's position to the adapter's listener through the quantity callback.
 */
package app.listeners2;

import android.view.View;

import com.selbevan.mart.adapter.SubscriptionPlanAdapter;

public class SubscriptionPlanClickListener implements View.OnClickListener {
    public final SubscriptionPlanAdapter adapter;
    public final int position;

    public SubscriptionPlanClickListener(SubscriptionPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onQuantityChanged(position);
    }
}
