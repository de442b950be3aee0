/*
 * Handles the server's reply to a photo upload for one order item on the details page. Each
 * failure callback closes the upload dialog and shows the photo status view and an error dialog,
 * and logError and onFailMessage also log a failed-upload event. On success, the response token is
 * stored under the selected item's id, the bitmap goes to the selected row holder and the session
 * cache, and the dialog closes. selectedPosition and selectedHolder are read when the reply
 * arrives.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;

public class PhotoUploadCallback extends ResponseCallback<ResponseBody> {
    public final Bitmap bitmap;
    public final CustomerComplaintInnerDetails details;

    public PhotoUploadCallback(CustomerComplaintInnerDetails details, Bitmap bitmap) {
        this.details = details;
        this.bitmap = bitmap;
    }

    /**
     * super.logError runs first, then the same failure display as the other error callbacks.
     */
    @Override
    public void logError(String message) {
        super.logError(message);
        details.dismissUploadDialog();
        details.photoStatusView.setVisibility(View.VISIBLE);
        details.showErrorDialog(details.getString(R.string.upload_photo_fail_status), details.getString(R.string.report_status_intro));
        AppController.getInstance().trackEvent("Help Center", details.complaint.getTag().title + " " + "item photo" + " Uploaded", details.complaint.getTag().title + " " + "image " + " Uploaded Failed");

    }

    @Override
    public void onFailMessage(String message) {
        details.dismissUploadDialog();
        details.photoStatusView.setVisibility(View.VISIBLE);
        details.showErrorDialog(details.getString(R.string.upload_photo_fail_status), details.getString(R.string.report_status_intro));
        AppController.getInstance().trackEvent("Help Center", details.complaint.getTag().title + " " + "item photo" + " Uploaded", details.complaint.getTag().title + " " + "image " + " Uploaded Failed");

    }

    @Override
    public void onFailDetails(String result, String message) {
        details.dismissUploadDialog();
        details.photoStatusView.setVisibility(View.VISIBLE);
        details.showErrorDialog(details.getString(R.string.upload_photo_fail_status), details.getString(R.string.report_status_intro));

    }

    @Override
    public void onFailObject(JSONObject object) {
        details.dismissUploadDialog();
        details.photoStatusView.setVisibility(View.VISIBLE);
        details.showErrorDialog(details.getString(R.string.upload_photo_fail_status), details.getString(R.string.report_status_intro));

    }

    @Override
    public void onErrorMessage(String message, boolean connectionLost) {
        details.dismissUploadDialog();
        details.photoStatusView.setVisibility(View.VISIBLE);
        details.showErrorDialog(details.getString(R.string.upload_photo_fail_status), details.getString(R.string.report_status_intro));

    }

    @Override
    public void onSuccessObject(JSONObject response) {
        // The dialog is closed after this block whatever the response holds, even when the token
        // key is missing or reading it throws.
        if (response.has("ZENDESK")) {
            try {
                // After a No answer, AnswerChangeListener has cleared the tokens, so a late reply
                // is dropped instead of adding a token back.
                if (details.answered) {
                    // Token keys are the order item id as a string, e.g. id 42 gives "42", the
                    // same key ReportItemsListener removes.
                    details.imageTokens.put(details.productList.get(details.selectedPosition).getOrderItemId() + "", response.getString("ZENDESK"));
                    details.selectedHolder.onBitmapReady(bitmap);
                    // The cache key is the tag title followed directly by the item id, e.g. title
                    // "Damaged" and id 42 give "Damaged42".
                    details.session.bitmapCache.put(details.complaint.getTag().title + details.productList.get(details.selectedPosition).getOrderItemId(), bitmap);
                    AppController.getInstance().trackEvent("Help Center", details.complaint.getTag().title + " item photo Uploaded", details.complaint.getTag().title + " image  Uploaded Successfully");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        details.dismissUploadDialog();
    }
}
