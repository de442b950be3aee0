/*
 * Loads feedback questions for the product detail screen. A response object without a detail key
 * is ignored; otherwise the activity's question list is cleared, the feedback layout shown, each
 * array element parsed with Gson and added, and the adapter notified. The failure, error,
 * unauthorized and logError callbacks do nothing, so a failed request leaves the screen unchanged.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.models.FeedBackQuestions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.CrashReporter;
import okhttp3.ResponseBody;

public class ProductFeedbackCallback extends ResponseCallback<ResponseBody> {
    public final ProductDetailActivity activity;

    public ProductFeedbackCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailMessage(String message) {
    }

    @Override
    public void onErrorMessage(String message, boolean showPopup) {
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void logError(String error) {

    }

    @Override
    public void onSuccessObject(JSONObject jsonObject) {
        if (!jsonObject.has("detail")) {
            return;
        }
        JSONArray faqJson;
        try {
            activity.feedbackQuestions.clear();
            activity.feedBackLayout.setVisibility(View.VISIBLE);
            faqJson = jsonObject.getJSONArray("detail");
            // Elements are parsed one by one; a bad element is reported to CrashReporter and
            // skipped, so the rest still show.
            for (int i = 0; i < faqJson.length(); i++) {
                try {
                    FeedBackQuestions feedBackQuestions = new com.google.gson.Gson().fromJson(faqJson.getJSONObject(i).toString(), FeedBackQuestions.class);
                    activity.feedbackQuestions.add(feedBackQuestions);
                } catch (Exception e) {
                    CrashReporter.getInstance().recordError(e);
                }
            }
            activity.feedbackAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
