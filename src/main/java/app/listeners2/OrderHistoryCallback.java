/*
 * Handles the order-history API reply by hiding the progress bar, with toasts for failures. A
 * success status also shows the content group, hides the image view and clears the activity's
 * loading flag.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.adapter.OrderHistoryListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;

public class OrderHistoryCallback extends ResponseCallback<ResponseBody> {
    public final OrderHistoryListAdapter adapter;
    public final ProgressBar progressBar;
    public final Group group;
    public final ImageView imageView;

    public OrderHistoryCallback(OrderHistoryListAdapter adapter, ProgressBar progressBar, Group group, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.group = group;
        this.imageView = imageView;
    }

    @Override
    public void onSuccessString(String successString) {
        // A plain success string only hides the progress bar.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailMessage(String failMessage) {
        Toast.makeText(adapter.context, failMessage, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailDetails(String errorCode, String errorMessage) {
        Toast.makeText(adapter.context, errorMessage, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void onPreParse(JSONObject response) {
        // A missing status, or a value other than "success" in any case, leaves the views
        // unchanged.
        if (response.has("status")) {
            try {
                if (response.getString("status").equalsIgnoreCase("success")) {
                    progressBar.setVisibility(View.GONE);
                    group.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    ((OrderHistoryActivity.OrderItemListener) adapter.imageLoader).activity.setLoading(false);
                }
            } catch (JSONException e) {
                // A malformed status is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void logError(String errorMessage) {
        // The base logging runs first, then the message is shown and the progress bar hidden.
        super.logError(errorMessage);
        Toast.makeText(adapter.context, errorMessage, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);


    }
}
