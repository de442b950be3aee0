/*
 * Sends the complaint from a product list row when its submit button is tapped. Nothing happens
 * until an option is selected. Then a progress message is shown and a request with the device key,
 * chosen complaint id, category and typed description goes to the complaint API.
 * ComplaintSubmitCallback handles the reply and resets the form.
 */
package app.listeners2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.models.Product;

import app.api.ApiClient;
import app.api.ApiService;
import com.google.gson.JsonObject;

/**
 * Submits the selected complaint with its description.
 */
public class ComplaintSubmitClickListener implements View.OnClickListener {


    private final ProductListAdapterDiffUtils adapter;
    private final ProductListAdapterDiffUtils.ProductViewHolder viewHolder;

    public ComplaintSubmitClickListener(ProductListAdapterDiffUtils adapter, ProductListAdapterDiffUtils.ProductViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // -1 means no option is chosen; ComplaintSelectionListener sets an index, and the callback
        // resets it to -1 after a response.
        if (adapter.selectedPosition != -1) {
            // An empty description is still sent as it is; only the option selection is checked.
            String    description         = viewHolder.feedBackDescription.
                    getText().toString();
            Button submit = viewHolder.submit;
            AppCompatEditText feedBackDescription = viewHolder.feedBackDescription;
            // A new service is created on each tap from the shared Retrofit instance.
            ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
            ((BaseActivity) adapter.context)
                    .showProgressMessage(adapter.context.getResources().getString(2131887129));
            final JsonObject requestParams = new JsonObject();
            requestParams.addProperty("device_request_key",
                    adapter.appConfig.prefs.getDeviceRequestKey());
            requestParams.addProperty("complaint_id",
                    adapter.feedBackQuestions.get(adapter.selectedPosition).getId());
            // The category comes from the adapter's first item cast to Product, so item 0 must be
            // a Product.
            requestParams.addProperty("category_id",
                    ((Product) adapter.getItemAt(0)).getCatId());
            requestParams.addProperty("desc", description);
            apiService.logComplaint(requestParams).enqueue(new ComplaintSubmitCallback(adapter, submit, feedBackDescription));
        }
    }
}
