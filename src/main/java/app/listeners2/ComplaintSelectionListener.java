/*
 * Reacts to a complaint option being chosen in a product list row. It reveals the description
 * field, recolours the submit button, records the chosen index on the adapter and fills the
 * field's hint from that feedback question.
 */
package app.listeners2;

import android.view.View;

import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;

import app.listeners3.QuantityListener;
import common.util.CommonUtils;

/**
 * Shows the feedback description input for the selected complaint option.
 */
public class ComplaintSelectionListener implements QuantityListener {

    private final ProductListAdapterDiffUtils adapter;
    private final ProductListAdapterDiffUtils.ProductViewHolder viewHolder;

    public ComplaintSelectionListener(ProductListAdapterDiffUtils adapter, ProductListAdapterDiffUtils.ProductViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onQuantityChanged(int quantity) {
        viewHolder.feedBackDescription.setVisibility(View.VISIBLE);
        viewHolder.submit.setBackgroundColor(adapter.context.getResources().getColor
                (2131100026));
        CommonUtils.setTextColorRes(adapter.context, 2131100470, viewHolder.submit);
        // ComplaintSubmitClickListener reads selectedPosition, and any value other than -1 lets a
        // submit go through.
        adapter.selectedPosition = quantity;
        // The Urdu locale ("ur", in any case) gets the Urdu input description; every other locale
        // gets the default one.
        if (adapter.appConfig.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
            viewHolder.feedBackDescription.
                    setHint(adapter.feedBackQuestions.get(quantity).getInputDescriptionUrdu());
        } else {
            viewHolder.feedBackDescription.
                    setHint(adapter.feedBackQuestions.get(quantity).getInputDescription());
        }
    }
}
