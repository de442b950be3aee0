/*
 * Adapts Retrofit's Callback to the backend's JSON envelope of "status" plus "data" or "message".
 * onResponse sends a 401 to onUnauthorized. For a successful body it calls onPreParse, then acts
 * on the status. For "success" it calls the object, array or string hook depending on the type of
 * data. For "fail" it builds a message from data and passes it to onFailObject, onFailDetails and
 * onFailMessage. For "error" it only logs. onFailure maps transport errors to onErrorMessage.
 * Every hook defaults to doing nothing, so subclasses override only what they need.
 */
package app.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.session.CrashReporter;

import okhttp3.ResponseBody;

public abstract class ResponseCallback<T> implements Callback<T> {

    /**
     * Used for joining elements of a JSONArray
     *
     * @param list list
     * @return String
     */
    public final String joinArray(JSONArray list) {
        // Each element is followed by a newline; for example, ["a", 2] gives "a\n2\n", and an
        // empty array gives "".
        String result = "";
        for (int i = 0; i < list.length(); i++) {
            try {
                result = result + list.get(i).toString() + "\n";
            } catch (JSONException e) {
                CrashReporter.getInstance().recordError(e);
            }
        }
        return result;
    }

    public void logError(String msg) {
        Log.d("lskldjklds!Error", msg + "");
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.d("lskldjkldsResponseOnFai", t + "");
        // SocketTimeoutException is itself an IOException, so it must be tested first or a timeout
        // would get the connectivity message.
        if (t instanceof SocketTimeoutException) {
            onErrorMessage("This page is under maintenance, please check back shortly.", false);
        } else if (t instanceof IOException) {
            // a cancelled call is not reported
            if (t.getMessage() != null && !t.getMessage().equalsIgnoreCase("Canceled")) {
                // IOExceptions with a null message or the message "Canceled" produce no callback
                // at all; only the remaining ones are shown to the user.
                onErrorMessage("It seems like you are not connected to internet. ", true);
            }
        } else {
            onErrorMessage("This page is under maintenance, please check back shortly.", false);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null response is only logged; no hook runs.
        if (response == null) {
            logError("This page is under maintenance, please check back shortly.");
            return;
        }

        // The raw code is checked before isSuccessful. A 401 reaches this point when the client's
        // authenticator has returned null and OkHttp has passed the original 401 on.
        if (response.raw().code() == 401) {
            onUnauthorized();
            return;
        }

        if (response.isSuccessful() && response.body() != null) {
            // This cast assumes T is ResponseBody. Any other body type throws ClassCastException
            // here, and neither catch below handles it.
            ResponseBody body = (ResponseBody) response.body();
            try {
                // string() reads and closes the body, so it can be read only once.
                JSONObject responseJSON = new JSONObject(body.string());
                // Subclasses see the whole envelope before dispatch, whatever its status.
                onPreParse(responseJSON);
                String status = "";
                String message = "";
                String details = "";
                if (responseJSON.has("status")) {
                    status = responseJSON.getString("status");

                    if (status.equals("success")) {
                        if (responseJSON.has("data")) {
                            if (responseJSON.get("data") instanceof JSONObject) {
                                onSuccessObject(responseJSON.getJSONObject("data"));
                            } else if (responseJSON.get("data") instanceof JSONArray) {
                                onSuccessArray(responseJSON.getJSONArray("data"));
                            } else {
                                //Just a String.
                                onSuccessString(responseJSON.getString("data"));
                            }
                        }
                    } else if (status.equals("fail")) {
                        if (responseJSON.has("data")) {
                            if (responseJSON.get("data") instanceof JSONObject) {
                                JSONObject errorDetails = responseJSON.getJSONObject("data");
                                String temp;
                                if (errorDetails != null) {
                                    Iterator<String> iterator = errorDetails.keys();
                                    temp = "";
                                    // Each key overwrites temp, so only the last key returned by
                                    // keys() shapes the message. For example,
                                    // {"email":["taken","invalid"]} gives details "email" and
                                    // message "taken\ninvalid" after trim.
                                    while (iterator.hasNext()) {
                                        details = iterator.next();
                                        Object value = errorDetails.get(details);
                                        if (value instanceof JSONArray) {
                                            temp = joinArray(errorDetails.getJSONArray(details)) + "\n";
                                        } else {
                                            temp = errorDetails.getString(details);
                                        }
                                    }
                                } else {
                                    temp = "";
                                    details = "";
                                }
                                message = temp.trim();
                                onFailObject(errorDetails);
                            } else if (responseJSON.get("data") instanceof String) {
                                // With string data, details stays "" and onFailObject is not
                                // called.
                                message = responseJSON.getString("data");
                            }
                            // Called for any data that is present; data of another type, such as
                            // an array, gives an empty details and message. A fail envelope
                            // without data triggers no hook.
                            onFailDetails(details, message);
                            onFailMessage(message);
                        }
                    } else if (status.equals("error")) {
                        // getString throws when "message" is absent, and that error goes to the
                        // crash reporter. Either way, error envelopes reach no hook.
                        message = responseJSON.getString("message");
                        logError(message);
                    }
                }
            } catch (JSONException e) {
                // A malformed body ends here with no hook called.
                CrashReporter.getInstance().recordError(e);
            } catch (IOException e) {
                CrashReporter.getInstance().recordError(e);
            }
        } else {
            // Non-2xx codes other than 401, and successful responses without a body, are only
            // logged.
            logError("This page is under maintenance, please check back shortly.");
        }
    }

    public void onFailMessage(String message) {

    }

    public void onFailDetails(String details, String message) {

    }

    public void onFailObject(JSONObject errorObject) {

    }

    /**
     * shouldDisplay is true only for the connectivity message sent from onFailure.
     */
    public void onErrorMessage(String message, boolean shouldDisplay) {

    }

    public void onPreParse(JSONObject responseJSON) {

    }

    public void onSuccessString(String dataString) {

    }

    public void onSuccessArray(JSONArray dataArray) {

    }

    public void onSuccessObject(JSONObject dataObject) {

    }

    public void onUnauthorized() {

    }
}
