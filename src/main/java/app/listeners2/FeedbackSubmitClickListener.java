package app.listeners2;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.adapter.ProductListAdapter;

import app.api.ApiClient;
import app.api.ApiService;
import q.k.e.s_2;

public class FeedbackSubmitClickListener implements View.OnClickListener {
    public final ProductListAdapter adapter;
    public final ProductListAdapter.ProductViewHolder holder;

    public FeedbackSubmitClickListener(ProductListAdapter adapter, ProductListAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Does nothing until a question is chosen, so no request is sent without a complaint id.
     */
    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition != -1) {
            String feedbackDesc = holder.feedBackDescription.getText().toString();
            Button submit = holder.submit;
            AppCompatEditText feedBackDescription = holder.feedBackDescription;
            ApiService apiService = ApiClient.getInstance().retrofit.b(ApiService.class);
            Context context = adapter.context;
            ((BaseActivity) context).showProgressDialog(context.getResources().getString(2131887129));
            s_2 params = new s_2();
            params.j("device_request_key", adapter.activity.appConfig.getDeviceRequestKey());
            params.j("complaint_id", adapter.feedbackQuestions.get(adapter.selectedPosition).getId());
            // The category is taken from the first product, so the product list must not be empty.
            params.h("category_id", adapter.products.get(0).getCatId());
            params.j("desc", feedbackDesc);
            // The callback receives the button and text box so it can update them when the
            // response arrives.
            apiService.submitComplaint(params).enqueue(new FeedbackSubmitCallback(adapter, submit, feedBackDescription));
        }
    }
}
