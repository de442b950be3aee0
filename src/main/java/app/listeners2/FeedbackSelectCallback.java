/*
 * Runs when a feedback question is chosen: shows the description field and restyles the submit
 * button with colours from resources.
 */
package app.listeners2;

import android.view.View;
import android.widget.Button;

import com.selbevan.mart.adapter.ProductListAdapter;

import app.listeners3.QuantityListener;

public class FeedbackSelectCallback implements QuantityListener {
    public final ProductListAdapter adapter;
    public final ProductListAdapter.ProductViewHolder holder;

    public FeedbackSelectCallback(ProductListAdapter adapter, ProductListAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onQuantityChanged(int position) {
        holder.feedBackDescription.setVisibility(View.VISIBLE);
        holder.submit.setBackgroundColor(adapter.context.getResources().getColor(2131100026));
        Button submit = holder.submit;
        submit.setTextColor(adapter.context.getResources().getColor(2131100470));

        // Records the chosen question, and FeedbackSubmitClickListener sends nothing while this is
        // still -1.
        adapter.selectedPosition = position;

        // With the "ur" locale the hint comes from the question's Urdu description; any other
        // locale uses the default one.
        if (adapter.appConfig.prefs.getSelectedLocale().equalsIgnoreCase("ur"))
            holder.feedBackDescription.setHint(adapter.feedbackQuestions.get(position).getInputDescriptionUrdu());
        else
            holder.feedBackDescription.setHint(adapter.feedbackQuestions.get(position).getInputDescription());
    }
}
