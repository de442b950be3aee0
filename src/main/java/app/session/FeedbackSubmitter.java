/*
 * Sends the feedback gathered in the session's notificationHolder to generateTicket. A response
 * with status "success" logs an analytics event that depends on where the feedback came from. It
 * then resets the session's feedback state and opens the sorry page. Every failure callback calls
 * screenCallback.onShow, and each parsed response and onSuccessString call onHide, so the caller
 * can toggle its screen from these two methods.
 */
package app.session;

import android.content.Context;
import android.widget.Toast;

import common.util.CommonUtils;

import com.selbevan.mart.AppController;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners3.ScreenCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

public class FeedbackSubmitter {
    public static FeedbackSubmitter instance;

    public static FeedbackSubmitter getInstance() {
        if (instance == null) {
            instance = new FeedbackSubmitter();
        }
        return instance;
    }

    public void submitFeedback(AppSession appSession, final Context context, final ScreenCallback screenCallback) {
        // The keyboard is hidden before the request is sent.
        AppUtils.getInstance().hideKeyboard(context);
        // The JsonObject in notificationHolder is the request body; the call is asynchronous.
        ApiClient.getInstance().retrofit.create(ApiService.class).generateTicket(appSession.notificationHolder).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String str) {
                // The base class handles the message first; it is then shown as a toast.
                super.logError(str);
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                screenCallback.onShow();
            }

            @Override
            public void onSuccessString(String msg) {
                screenCallback.onHide();
            }

            @Override
            public void onPreParse(JSONObject jSONObject) {
                // A missing status or any value other than "success" leaves the session unchanged,
                // but onHide below still runs.
                if (jSONObject.has("status")) {
                    try {
                        if (jSONObject.getString("status").equalsIgnoreCase("success")) {
                            // A positive feedbackPageCount picks the rating-screen label, otherwise the
                            // report-a-problem label.
                            if (AppSession.feedbackPageCount > 0) {
                                AppController.getInstance().trackEvent("Help Center", "Submit tap", "from-Rating screen");
                            } else {
                                AppController.getInstance().trackEvent("Help Center", "Submit tap", "from-Report a problem");
                            }
                            // Fresh state for the next report: an empty JsonObject replaces the
                            // holder, and the attachment lists are emptied.
                            appSession.notificationHolder = null;
                            appSession.notificationHolder = new com.google.gson.JsonObject();
                            appSession.filePaths.clear();
                            appSession.fileLocations.clear();
                            // Resetting to 0 makes the next submit use the report-a-problem label
                            // unless the count is raised again.
                            AppSession.feedbackPageCount = 0;
                            CommonUtils.showSorryPage(context);
                        }
                    } catch (JSONException e) {
                        // A status that cannot be read is only printed; onHide still runs.
                        e.printStackTrace();
                    }
                }
                // Runs for every parsed response, whatever its status.
                screenCallback.onHide();


            }

            @Override
            public void onUnauthorized() {
                screenCallback.onShow();
            }

            @Override
            public void onFailMessage(String str) {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                screenCallback.onShow();
            }

            @Override
            public void onFailDetails(String details, String message) {
                // The toast shows message; details is not displayed.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                screenCallback.onShow();
            }

            @Override
            public void onErrorMessage(String message, boolean connectionLost) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                screenCallback.onShow();
            }
        });
    }
}
