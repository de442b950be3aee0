/*
 * OkHttp calls authenticate after a 401. This method posts the stored refresh token, synchronously
 * and on a separate plain client, to the refresh route. Only a "success" envelope whose data is an
 * object leads to a retry. That object is parsed as Auth and saved to preferences and the session.
 * The rejected request is then rebuilt with the new bearer token and the device key. Every other
 * outcome returns null, and OkHttp then delivers the original 401. ApiClient shares one instance
 * through the static field.
 */
package app.api;

import com.selbevan.mart.models.Auth;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.session.AppSession;
import app.session.CrashReporter;
import com.google.gson.Gson;

import okhttp3.Authenticator;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    /**
     * Assigned under the class lock in ApiClient's constructor.
     */
    public static TokenAuthenticator instance;

    public TokenAuthenticator() {

    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // A new default client has neither AuthHeaderInterceptor nor this authenticator, so the
        // refresh call carries only the header set below, and a 401 on it cannot call authenticate
        // again. It uses OkHttp's default timeouts rather than ApiClient's 30 seconds.
        OkHttpClient client = new OkHttpClient();
        // Refresh your access_token using a synchronous api request
        Response refreshResponse = null;
        JSONObject requestData = new JSONObject();
        if (AppSession.instance != null) {

            try {
                // Without stored auth, an empty refresh token is sent.
                requestData.put("refresh_token", AppSession.instance.auth != null ? AppSession.instance.auth.getRefresh_token() : "");
            } catch (JSONException e) {
                CrashReporter.getInstance().recordError(e);
            }
            RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), requestData.toString());
            Request.Builder requestBuilder = new Request.Builder();
            // The URL is joined as plain text, so the base must end in "/"; the default gives
            // ".../v1/customer/refresh/token".
            requestBuilder.url(System.getProperty("shop.api.baseUrl", "https://endpoints.shop.example/") + "v1/customer/refresh/token");
            requestBuilder.method("POST", body);
            requestBuilder.header("X-Device-Request-Key", AppSession.instance.prefs.getDeviceRequestKey());
            // execute() blocks the calling OkHttp thread. An IOException here leaves authenticate,
            // and the original call then fails through onFailure.
            refreshResponse = client.newCall(requestBuilder.build()).execute();
        }
        if (refreshResponse != null) {
            int responseCode = refreshResponse.code();
            // A 401 from the refresh itself returns null, so the original call does not retry.
            if (responseCode != 401) {
                ResponseHolder responseHolder = null;
                JSONObject responseJSON;
                if (refreshResponse.isSuccessful() && refreshResponse.body() != null) {
                    responseHolder = new ResponseHolder();
                    ResponseHolder.ResponseData responseData = responseHolder.response;
                    String status;
                    JSONObject successData = null, failData = null;
                    String message = "";
                    String details = "";
                    if (refreshResponse.body() != null) {
                        try {
                            // Reading the body as a string uses it up; it is parsed only once,
                            // here.
                            responseJSON = new JSONObject(refreshResponse.body().string());

                            if (responseJSON.has("status")) {
                                status = responseJSON.getString("status");
                                responseData.status = status;

                                if (status.equals("success")) {
                                    if (responseJSON.has("data")) {
                                        if (responseJSON.get("data") instanceof JSONObject) {
                                            successData = responseJSON.getJSONObject("data");
                                        } else if (responseJSON.get("data") instanceof JSONArray) {
                                            // Array data is read and dropped, so successData stays
                                            // null and the method returns null.
                                            responseJSON.getJSONArray("data");
                                        }
                                        responseData.successData = successData;
                                    }
                                } else if (status.equals("fail")) {
                                    if (responseJSON.has("data")) {
                                        // Non-object fail data throws JSONException, which the
                                        // catch reports.
                                        failData = responseJSON.getJSONObject("data");
                                        String temp = "";
                                        responseData.failData = failData;

                                        if (failData != null) {
                                            Iterator<String> iterator = failData.keys();
                                            while (iterator.hasNext()) {
                                                details = iterator.next();
                                                temp = responseData.failData.getString(details) + "\n";
                                            }
                                        } else {
                                            details = "";
                                        }
                                        message = temp.trim();
                                    }
                                } else if (status.equals("error")) {
                                    message = responseJSON.getString("message");
                                }
                            }

                        } catch (JSONException e) {
                            CrashReporter.getInstance().recordError(e);
                        } catch (IOException e) {
                            CrashReporter.getInstance().recordError(e);
                        }
                    }
                    // Only object data under "success" sets successData; every other path falls
                    // through to return null.
                    if (successData != null) {
                        Auth auth = new Gson().fromJson(successData.toString(), Auth.class);
                        if (AppSession.instance != null) {

                            // The session is updated before the retry, so requests that follow
                            // pick up the new token in AuthHeaderInterceptor.
                            AppSession.instance.prefs.saveAuth(auth);
                            AppSession.instance.auth = auth;
                        }

                        // Add new header to rejected request and retry it
                        Request request = response.request();
                        Request.Builder builder = request.newBuilder();
                        // header() replaces the rejected Authorization value instead of adding a
                        // second one.
                        builder.header("Authorization", "Bearer " + auth.getAccess_token());
                        builder.header("X-Device-Request-Key", AppSession.instance != null ? AppSession.instance.prefs.getDeviceRequestKey() : "");
                        return builder.build();
                    }
                }
            }
        }
        return null;
    }
}
