/*
 * Runs the screen where the user types the one-time code sent to their phone, and signs them in
 * with it. onCreate reads the OTP object from the intent, starts the SMS retriever and starts a
 * 30-second countdown that keeps the resend-by-SMS and call-again buttons disabled until it ends.
 * Those buttons call requestOtp, which replaces the shared otp field and restarts the countdown.
 * verifyOtp posts the stored phone number, access token and typed pin to the login endpoint, then
 * fills appSession with the returned auth and customer. Depending on the customer's coordinates
 * and vendor and on appSession.flowType, it then opens location selection, sign-up, the
 * subscription page or home, or it returns a result. verifyOtp does nothing until otp is set.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdflynn.android.library.checkview.CheckView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.selbevan.mart.AppController;
import com.selbevan.mart.models.Auth;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.OTP;
import com.selbevan.mart.service.UpdateOneSignalService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.otp.SmsRetrieverReceiver;
import app.listeners.PhoneVerificationFailureListener;
import app.listeners.PhoneVerificationListener;
import app.listeners.PhoneVerificationSuccessListener;
import app.listeners.PhoneVerifyDialogListener;
import app.listeners.PhoneVerifyDismissListener;
import app.listeners.PinEntryTextListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;
import app.session.KeyboardVisibilityListener;

import common.util.CommonUtils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class PhoneVerification2 extends BaseActivity {

    public CountDownTimer countDownTimer = null;
    public static final int defaultValue = 0;
    /**
     * Body of a successful login. While it is non-null, verifyOtp sends no further request;
     * onCreate resets it to null.
     */
    public JSONObject loginResponse = null;
    @BindView(2131363813)
    public PinEntryEditText pinEntry;
    @BindView(2131362048)
    public Button mBtnContinue;
    @BindView(2131363459)
    public AppCompatTextView mTimer;
    @BindView(2131363125)
    public AppCompatTextView mPhoneNumber;
    @BindView(2131363220)
    public Group mResendCodeLayout;
    @BindView(2131362085)
    public Button callAgain;
    @BindView(2131361954)
    public Group allLayout;
    @BindView(2131362127)
    public CheckView checkView;
    @BindView(2131363221)
    public Button resendSms;
    @BindView(2131362383)
    public AppCompatTextView mEnterMobile;
    @BindView(2131363562)
    public AppCompatTextView mTvDidNotRecived;
    @BindView(2131363563)
    public AppCompatTextView mTvDidNotRecivedDetail;
    public ApiService apiService;
    /**
     * Phone number and access token of the current code request. onCreate fills it from the
     * "otp_obj" extra, and each successful requestOtp replaces it.
     */
    public OTP otp;
    /**
     * Number of countdown ticks since the last startCountdown, which resets it to zero.
     */
    public int tickCount = 0;
    public SmsRetrieverReceiver smsReceiver;
    public Boolean pending = false;


    @OnClick
    public void presForContinuew() {
    }

    @OnClick
    public void generareotpWithSms() {
        CrashReporter.getInstance().logMessage("Phone Verification Second Screen Otp Generate By Resend Sms");
        AppController.getInstance().trackEvent("Authentication", "Retry to login", "Sms");
        // Each resend adds one to the persisted login-tries counter, and verifyOtp reports that
        // count after a successful sign in.
        int loginTries = appSession.prefs.getLoginTries();
        loginTries++;
        appSession.prefs.setLoginTries(loginTries);
        requestOtp(otp.getPhoneNumber(), "sms");
    }

    @OnClick
    public void generateOtpWithCall() {
        CrashReporter.getInstance().logMessage("Phone Verification Second Screen Otp Generate By Call Again");
        AppController.getInstance().trackEvent("Authentication", "Retry to login", "Call");
        int loginTries = appSession.prefs.getLoginTries();
        loginTries++;
        appSession.prefs.setLoginTries(loginTries);
        // Same as the SMS resend, except that the server is asked to deliver the code by voice
        // call.
        requestOtp(otp.getPhoneNumber(), "call");
    }

    /**
     * Asks the server for a new code for phone, delivered by type ("sms" or "call" from the
     * buttons). A response with a parsable "data" object replaces otp and restarts the countdown.
     * Error callbacks show a dialog built with the same number and type.
     */
    public final void requestOtp(final String phone, final String type) {
        showProgressMessage(getString(2131886844));
        // Keeps the last ten characters and then removes spaces, e.g. "+92 3001234567" becomes
        // "3001234567". A phone shorter than ten characters makes substring throw.
        String formattedPhoneNumber = phone.substring(phone.length() - 10).replace(" ", "");

        JsonObject params = new JsonObject();
        params.addProperty("phone_number", formattedPhoneNumber);
        params.addProperty("type", type);

        apiService.generateOtp(params).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onUnauthorized() {
                dismissProgress();
            }

            @Override
            public void onPreParse(JSONObject jSONObject) {
                try {
                    // A missing "data" key throws JSONException, which is only printed, so otp is
                    // not replaced and the countdown is not restarted.
                    OTP generateOtpObj = new Gson().fromJson(jSONObject.get("data").toString(), OTP.class);
                    if (formattedPhoneNumber != null || !formattedPhoneNumber.isEmpty()) {
                        generateOtpObj.setPhoneNumber(formattedPhoneNumber);
                        // The stored number is the trimmed form, so verifyOtp and later retries
                        // start from the ten-character value.
                        otp = generateOtpObj;
                        startCountdown();
                    }
                    dismissProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessString(String str) {
                dismissProgress();
            }

            @Override
            public void onSuccessArray(JSONArray jSONArray) {
                dismissProgress();
            }

            @Override
            public void onSuccessObject(JSONObject jSONObject) {
                dismissProgress();
            }

            @Override
            public void onErrorMessage(String str, boolean connectionLost) {
                if (connectionLost) {
                    // When the connection dropped, CommonUtils.concat appends a retry hint to the
                    // server message.
                    str = CommonUtils.concat(str, "Retry once your connection is back");
                }
                dismissProgress();
                // The dialog's listener is constructed with the trimmed number and the same type
                // as this request.
                showErrorDialog(PhoneVerification2.this, str, formattedPhoneNumber, type);
            }

            @Override
            public void onFailMessage(String str) {
                showErrorDialog(PhoneVerification2.this, str, formattedPhoneNumber, type);
                dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                super.onFailure(apiCall, th);
                dismissProgress();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // On HTTP 429 (too many requests) a toast is shown after the base callback has
                // handled the response.
                if (response.raw().code() == (429)){
                    Toast.makeText(PhoneVerification2.this, 2131886999, Toast.LENGTH_SHORT).show();
                }
                dismissProgress();
            }
        });
    }

    /**
     * Static, so the anonymous callbacks pass the activity in explicitly. The three-button dialog
     * takes two button labels from resources, and one of its listeners is built with the phone and
     * type.
     */
    public static void showErrorDialog(PhoneVerification2 verification, String str, String phone, String type) {
        DialogHelper.getInstance().showThreeButtonDialog(verification, verification.getString(2131887163), str, verification.getString(2131886172), verification.getString(2131886192), null, new PhoneVerifyDialogListener(verification, phone, type), new PhoneVerifyDismissListener(verification), null, false);
    }

    public static void showToast(PhoneVerification2 verification, String message) {
        Toast.makeText(verification, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the typed pin with the stored phone number and access token to the login endpoint. It
     * returns without a request when otp is null or a login has already succeeded. isManual only
     * decides the analytics event, which is sent when isManual is false.
     */
    public void verifyOtp(boolean isManual) {
        AppUtils.getInstance().hideKeyboard(this);
        if (!isManual) {
            AppController.getInstance().trackEvent("Authentication", "Enter Otp", "Manual");
        }
        if (this.otp == null) {
            return;
        }
        if (this.loginResponse == null) {
            showProgressMessage(getResources().getString(2131887129));
            JsonObject params = new JsonObject();
            // Converting to a number drops any leading zero; a non-numeric phone throws
            // NumberFormatException before any request is made.
            params.addProperty("phone_number", Long.valueOf(this.otp.getPhoneNumber()));
            params.addProperty("access_token", this.otp.getAccessToken());
            params.addProperty("is_ios", Boolean.FALSE);
            // An empty or non-digit pin makes Integer.valueOf throw NumberFormatException, and a
            // pin such as "0123" is sent as 123.
            params.addProperty("otp_code", Integer.valueOf(this.pinEntry.getText().toString()));
            params.addProperty("onesignal_id", this.appSession.userId);
            params.addProperty("device_uid", AppSession.deviceId);

            this.apiService.loginCustomer(params).enqueue(new ResponseCallback<ResponseBody>() {
                @Override
                public void onFailObject(JSONObject jSONObject) {
                    dismissProgress();
                    // Error fields are checked in a fixed order. For "otp_code" or "user_device",
                    // the first message of that field is toasted. For "phone_number", sign-up
                    // opens with the same phone, token and code, and its OK result (request code
                    // 13) finishes this screen through onActivityResult.
                    if (jSONObject.has("otp_code")) {
                        try {
                            Toast.makeText(PhoneVerification2.this, jSONObject.getJSONArray("otp_code").getString(0),
                                    Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            CrashReporter.getInstance().recordError(e);
                        }
                    } else if (jSONObject.has("user_device")) {
                        try {
                            Toast.makeText(PhoneVerification2.this, jSONObject.getJSONArray("user_device").getString(0),
                                    Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            CrashReporter.getInstance().recordError(e);
                        }
                    } else if (jSONObject.has("phone_number")) {
                        Intent intent = new Intent(PhoneVerification2.this, SignUpActivity.class);
                        intent.putExtra("phone_number", otp.getPhoneNumber());
                        intent.putExtra("access_token", otp.getAccessToken());
                        intent.putExtra("otp_code", Integer.parseInt(pinEntry.getText().toString()));
                        startActivityForResult(intent, 13);
                    }
                }

                @Override
                public void logError(String str) {
                    dismissProgress();
                    Toast.makeText(PhoneVerification2.this, str, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccessObject(JSONObject loginObj) {
                    // Hides the did-not-receive texts and keeps the response, which stops any
                    // later verifyOtp call from sending a request.
                    mTvDidNotRecived.setVisibility(View.GONE);
                    mTvDidNotRecivedDetail.setVisibility(View.GONE);
                    loginResponse = loginObj;
                    AppController.getInstance().trackSearch("SignInSuccess");
                    AppController.getInstance().trackEvent("Authentication", "Signed In", "");
                    AppController.getInstance().trackEvent("Authentication", "Login Tries",
                            Integer.toString(appSession.prefs.getLoginTries()));
                    try {
                        // The response needs "auth" and "customer" objects. If either is missing,
                        // the JSONException is recorded and no navigation happens, but the
                        // progress is still dismissed after the catch.
                        Auth auth = new Gson().fromJson(loginObj.getJSONObject("auth").toString(), Auth.class);
                        Customer c = new Gson().fromJson(loginObj.getJSONObject("customer").toString(), Customer.class);
                        c.setToken(auth.getAccess_token());

                        AppController.getInstance().pushUserLogin(c.getName(), c.getId(), c.getEmail(), c.getPhone_number(),
                                c.getAddress(), c.getLocation(), c.getGender());

                        // If the customer has no usable coordinates ("", "null", "0" or "0,0") or
                        // has no vendor, the auth is saved but the full onLogin is skipped. The
                        // user then picks a location, with flowType set to 2.
                        if (TextUtils.isEmpty(c.getLocation_coordinates()) || c.getLocation_coordinates().equalsIgnoreCase("null") ||
                                c.getLocation_coordinates().equalsIgnoreCase("0") || c.getLocation_coordinates().equalsIgnoreCase("0,0") ||
                                c.getVendor() == null) {
                            appSession.prefs.saveAuth(auth);
                            appSession.auth = auth;
                            appSession.customer = c;
                            c.setScreen("Sign In View");
                            appSession.vendor = c.getVendor();
                            Toast.makeText(PhoneVerification2.this, getString(2131886849), Toast.LENGTH_SHORT).show();
                            dismissProgress();
                            appSession.flowType = 2;
                            startActivity(ChangeLocationActivity.newIntent(PhoneVerification2.this));
                            finish();
                        } else {
                            // onLogin persists customer, vendor and auth in one call, whereas the
                            // branch above saves only auth. The in-memory session fields are then
                            // set to match.
                            appSession.prefs.onLogin(c, c.getVendor(), auth);
                            appSession.customer = c;
                            c.setScreen("Sign In View");
                            appSession.vendor = c.getVendor();
                            appSession.auth = auth;
                            appSession.updateCrashlyticsKeys();
                            UpdateOneSignalService.updateOneSignalId(PhoneVerification2.this, appSession.userId);

                            // The customer's location text becomes the global delivery address
                            // preference.
                            appSession.prefs.editor.putString("global_delivery_address", appSession.customer.getLocation());
                            appSession.prefs.editor.apply();
                            if (appSession.customer.getLocation_coordinates() != null && appSession.customer.getLocation_coordinates().contains(",")) {
                                // Coordinates are read as "lat,lng". For example "24.86,67.01"
                                // stores latitude "24.86" and longitude "67.01". A value with a
                                // non-number part throws here.
                                appSession.prefs.editor.putString("latitude",
                                        String.valueOf(Double.parseDouble(appSession.customer.getLocation_coordinates().split(",")[0])));
                                appSession.prefs.editor.apply();
                                appSession.prefs.editor.putString("longitide",
                                        String.valueOf(Double.parseDouble(appSession.customer.getLocation_coordinates().split(",")[1])));
                                appSession.prefs.editor.apply();
                            }

                            // Flows not listed here continue to the home screen
                            if (appSession.flowType != 7 &&
                                    appSession.flowType != 8 &&
                                    appSession.flowType != 9 &&
                                    appSession.flowType != 10 &&
                                    appSession.flowType != 11 &&
                                    appSession.flowType != 12 &&
                                    appSession.flowType != 14 &&
                                    appSession.flowType != 15 &&
                                    appSession.flowType != 16) {
                                // pushLoginCompleted reads the vendor's name, which works here
                                // because this branch runs only when getVendor() is non-null.
                                AppController.getInstance().pushLogin(c, appSession.prefs.getDeviceRequestKey());
                                AppController.getInstance().pushLoginCompleted("" + c.getId(), c.getPhone_number(), c.getName(),
                                        c.getVendor().getName(), c.getGender(), Boolean.TRUE);
                                showSuccessAndProceed(true);
                            } else {
                                // A member in flow 12 goes on to the subscription page (request
                                // code 14). In that branch flowType is 12, so the flow-8 event
                                // below is not reached.
                                if (appSession.customer.getMember() && appSession.flowType == 12){
                                    // The subscription page is started with request code 14, which
                                    // onActivityResult ignores, and finishWithResult closes this
                                    // screen right after starting it.
                                    Intent intent = SucessSubscriptionPage.createIntent(PhoneVerification2.this, Boolean.FALSE, 0);
                                    startActivityForResult(intent, 14);
                                    if (appSession.flowType == 8) {
                                        AppController.getInstance().trackEvent("Order", "Sign in successfully from Checkout flow", "");
                                    }
                                    finishWithResult();
                                }else{
                                    // The other listed flows, and flow 12 for non-members, play
                                    // the check animation and then return a result instead of
                                    // going home.
                                    showSuccessAndProceed(false);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                    // Reached after every path of the success handler, including the JSONException
                    // case.
                    dismissProgress();
                }


                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    if (response.raw().code() == (429)){
                        // On HTTP 429 a toast from a different string resource than requestOtp's
                        // is shown.
                        Toast.makeText(PhoneVerification2.this, 2131887182, Toast.LENGTH_SHORT).show();
                    }
                    dismissProgress();
                }

                @Override
                public void onErrorMessage(String str, boolean connectionLost) {
                    dismissProgress();
                    if (connectionLost) {
                        str = CommonUtils.concat(str, "Retry once your connection is back");
                    }
                    // Login errors show a message dialog built without the retry listeners that
                    // requestOtp's error dialog gets.
                    DialogHelper.getInstance().showMessageDialog(PhoneVerification2.this, getString(2131887163), str, getString(2131886163), null, false, false);
                }
            });
        }
    }

    /**
     * Replaces the form with the animated check mark and a greeting built from the customer's
     * name. After 2000 ms it either goes home (b true) or finishes with a result.
     * appSession.customer must already be set.
     */
    public void showSuccessAndProceed(final boolean b) {
        this.checkView.setVisibility(View.VISIBLE);
        this.checkView.check();
        this.allLayout.setVisibility(View.INVISIBLE);

        this.mResendCodeLayout.setVisibility(View.INVISIBLE);
        mEnterMobile.setText(String.format(getString(2131887214), appSession.customer.getName()));

        // Cancelling stops onFinish from showing the resend group again over the success view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    goHome();
                } else {
                    finishWithResult();
                }
            }
        }, 2000);
    }

    /**
     * Runs a 30-second countdown with one-second ticks. Each tick shows the time left as 00:ss,
     * and onFinish shows the resend group, enables both buttons and hides the keyboard.
     */
    public void startCountdown() {

        tickCount = 0;

        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onFinish() {
                mTimer.setText("00:00");
                mResendCodeLayout.setVisibility(View.VISIBLE);
                resendSms.setEnabled(true);
                callAgain.setEnabled(true);
                AppUtils.getInstance().hideKeyboard(PhoneVerification2.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated: 29,500 ms left shows "00:29", and 5,400 ms shows "00:05"
                // through the zero-padding branch.
                long secondsLeft = millisUntilFinished / 1000;
                if (secondsLeft > 9) {
                    mTimer.setText("00:" + secondsLeft);
                } else {
                    mTimer.setText("00:0" + secondsLeft);
                }
                tickCount++;
                // Disabling on every tick keeps both buttons off for the whole countdown,
                // including after a restart from requestOtp.
                resendSms.setEnabled(false);
                callAgain.setEnabled(false);

            }
        };
        countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558451);
        // Binding has to come before any view access below.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("otp_obj")) {
            this.otp = (OTP) getIntent().getSerializableExtra("otp_obj");
        }

        this.mBtnContinue.setText(getResources().getString(2131886377));

        // Replace any keyboard observer already registered for this listener
        PhoneVerificationListener keyboardListener = new PhoneVerificationListener(this);
        if (KeyboardVisibilityListener.instancesByCallback.containsKey(keyboardListener)) {
            KeyboardVisibilityListener previous = KeyboardVisibilityListener.instancesByCallback.get(keyboardListener);
            previous.callback = null;
            // The old observer's callback is cleared and it is detached from its view tree before
            // the new one is stored, so one observer per key stays registered.
            previous.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(previous);
            KeyboardVisibilityListener.instancesByCallback.remove(keyboardListener);
        }
        KeyboardVisibilityListener.instancesByCallback.put(keyboardListener, new KeyboardVisibilityListener(this, keyboardListener));
        AppController.getInstance().trackSearch("PhoneVerificationSecondView");
        CrashReporter.getInstance().logMessage("Phone Verification Second Screen View");

        this.pinEntry.setOnPinEnteredListener(new PinEntryTextListener(this));
        // Starting with no login response lets the first verifyOtp send its request.
        loginResponse = null;
        // Builds the service from the shared Retrofit client; requestOtp and verifyOtp both call
        // it.
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        if (otp.getPhoneNumber() != null) {
            // The text puts a "0" before the stored number, e.g. 3001234567 is shown as
            // 03001234567.
            mPhoneNumber.setText(CommonUtils.newBuilder("Enter the pin you have received on 0").append(otp.getPhoneNumber()).toString());
        }
        try {
            smsReceiver = new SmsRetrieverReceiver();
            // Starts the SMS retriever; a retrieved message arrives as a broadcast with
            // action SmsRetriever#SMS_RETRIEVED_ACTION.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            IntentFilter filter = new IntentFilter();
            filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

            // The filter goes only to the success listener, so this method registers nothing for
            // it when starting the retriever fails. Any exception here is printed, and onCreate
            // still starts the countdown.
            task.addOnSuccessListener(new PhoneVerificationSuccessListener(this, filter));
            task.addOnFailureListener(new PhoneVerificationFailureListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        startCountdown();
        if (appSession.prefs.isWalkThroughShown()) {
            AppController.getInstance().pushCustomEvent("FirstTimeScreenVisited", "EnterOtpScreen");
        } else {
            AppController.getInstance().pushCustomEvent("ScreenVisited", "EnterOtpScreen");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from sign-up (request code 13) closes this screen with a result; other
        // request codes, including 14, are ignored.
        if (requestCode == 13 && resultCode == RESULT_OK) {

            finishWithResult();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and onFinish from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackEvent("Order", "OTP enter screen", "");

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
