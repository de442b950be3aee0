/*
 * Fills ProductListFragment's feedbackQuestions from the "listing" array of a successful reply,
 * converting each element with Gson, then tells productAdapter to redraw. Failure, error and
 * unauthorized replies are ignored.
 */
package app.callbacks;

import com.selbevan.mart.fragments.ProductListFragment;
import com.selbevan.mart.models.FeedBackQuestions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import app.api.ResponseCallback;
import app.session.CrashReporter;

public class ProductListCallback extends ResponseCallback<ResponseBody> {
    public final ProductListFragment fragment;
    public ProductListCallback(ProductListFragment productListFragment) {
        fragment = productListFragment;
    }

    @Override
    public void logError(String message) {

    }

    @Override
    public void onFailMessage(String errorMessage) {
        
    }

    @Override
    public void onErrorMessage(String message, boolean isNetwork) {
        
    }

    @Override
    public void onSuccessObject(JSONObject responseObject) {
        if (responseObject.has("listing")) {
            try {
                // Cleared first so the list holds only this reply's items; a reply without
                // "listing" leaves it unchanged.
                fragment.feedbackQuestions.clear();
                JSONArray array = responseObject.getJSONArray("listing");
                for (int i = 0; i < array.length(); i++) {
                    // Each element has its own try, so a bad one is reported and skipped while the
                    // rest load; a 3-item array with a bad second item leaves 2 questions.
                    try {
                        Gson gson = new Gson();
                        FeedBackQuestions feedbackQuestions = gson.fromJson(array.getJSONObject(i).toString(), FeedBackQuestions.class);
                        fragment.feedbackQuestions.add(feedbackQuestions);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                }
                fragment.productAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onUnauthorized() {

    }
}
