/*
 * Sends a complaint for the chosen feedback question when submit is clicked, and shows a progress
 * message while the request runs.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.adapter.ProductListAdapter;

import app.api.ApiClient;
import app.api.ApiService;
import com.google.gson.JsonObject;

public class FeedbackSubmitClickListener implements View.OnClickListener {
    public final ProductListAdapter adapter;
    public final ProductListAdapter.ProductViewHolder holder;

    public FeedbackSubmitClickListener(ProductListAdapter adapter, ProductListAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // -1 means no question was chosen, and the click is then ignored.
        if (adapter.selectedPosition != -1) {
            String feedbackDesc = holder.feedBackDescription.getText().toString();
            Button submit = holder.submit;
            AppCompatEditText feedBackDescription = holder.feedBackDescription;
            ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
            Context context = adapter.context;
            ((BaseActivity) context).showProgressMessage(context.getResources().getString(2131887129));
            JsonObject params = new JsonObject();
            params.addProperty("device_request_key", adapter.appConfig.prefs.getDeviceRequestKey());
            params.addProperty("complaint_id", adapter.feedbackQuestions.get(adapter.selectedPosition).getId());
            // The category comes from the first product, so the product list must not be empty.
            params.addProperty("category_id", adapter.products.get(0).getCatId());
            // The typed description is sent as it is, even when empty.
            params.addProperty("desc", feedbackDesc);
            // The reply goes to AddToCartCallback with the submit button and description field, so
            // it can update them.
            apiService.logComplaint(params).enqueue(new AddToCartCallback(adapter, submit, feedBackDescription));
        }
    }
}
