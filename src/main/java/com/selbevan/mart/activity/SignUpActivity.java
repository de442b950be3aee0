/*
 * Collects a new customer's name, address, optional email and a picked map location, then
 * registers the customer through the API. On success it stores the returned customer and auth in
 * the session, then either returns to the calling screen or goes home. The phone number, access
 * token and OTP code arrive as intent extras in onCreate. The location comes back from
 * ChangeLocationActivity through shared AppSession fields, which onResume takes over and clears.
 * Google or Facebook sign-in can prefill name and email: Google results are handled in
 * onActivityResult under request code 11, and Facebook results are routed through the callback
 * manager to a SignUpSmsCallback.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.DeviceRegistrar;
import app.api.ResponseCallback;
import app.listeners.SignUpSmsCallback;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.models.Auth;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.service.UpdateOneSignalService;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {
    /**
     * Read from the "otp_code" extra, defaulting to 0, and sent to the server as a string.
     */
    public int otpCode;
    @BindView(R.id.et_name)
    public TextInputEditText etName;
    @BindView(R.id.et_address)
    public TextInputEditText etAddress;
    @BindView(R.id.btn_sign_up)
    public AppCompatButton btnSignUp;
    /**
     * Only set from the intent extra; if absent it stays null and addProperty then writes a JSON
     * null for "phone_number".
     */
    public String phoneNumber;
    public String accessToken;
    public String displayName;
    /**
     * Set from the Google account; when non-null, actionSignUp compares it with the email field to
     * decide whether "email_source" is sent.
     */
    public String email;
    public String photoUrl;
    public AppSession session;
    public ApiService apiService;
    public GoogleSignInClient googleSignInClient;
    /**
     * Taken from session.placeholder in onResume and shown in etLocation.
     */
    public String locationName;
    /**
     * Both stay 0 until onResume takes over a picked location; sign-up treats 0 in either one as
     * no location chosen.
     */
    public double latitude, longitude;
    @BindView(R.id.et_location)
    public TextInputEditText etLocation;
    /**
     * Compared in onSuccessObject to choose between returning a result and going home.
     */
    public int flowType;
    /**
     * emailSource is only set to "google" in onActivityResult; gender and dateOfBirth are sent
     * only when non-null.
     */
    public String emailSource, gender, dateOfBirth;
    @BindView(R.id.et_email)
    public TextInputEditText etEmail;

    public CallbackManager callbackManager;
    /**
     * Used both as the "unset" value for the double coordinates and as the int default for the OTP
     * extra.
     */
    public static final int zero = 0;

    /**
     * Marks the session with flow type 1 before opening the location picker; the picked location
     * returns through session fields that onResume reads.
     */
    public final void startChangeLocation() {
        session.flowType = 1;
        startActivity(ChangeLocationActivity.newIntent(this));
    }

    @OnClick(R.id.et_location)
    public void actionChangeLocation() {
        startChangeLocation();
    }

    @OnClick(R.id.btn_sign_up)
    public void actionSignUp() {
        // Disabled first so repeated taps can't start a second request; each failed check below
        // re-enables it.
        btnSignUp.setEnabled(false);
        AppUtils.getInstance().hideKeyboard(this);
        String name = etName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            etName.setError(getString(R.string.name_error));
            btnSignUp.setEnabled(true);
        } else if (TextUtils.isEmpty(address)) {
            etAddress.setError(getString(R.string.address_error));
            btnSignUp.setEnabled(true);
        } else if (!etEmail.getText().toString().isEmpty() && !Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(etEmail.getText().toString().trim()).matches()) {
            etEmail.setError(getString(R.string.email_error));
            btnSignUp.setEnabled(true);
        } else if (latitude != zero && longitude != zero) {

            // Reached only when both coordinates are non-zero; a point with either coordinate
            // exactly 0 counts as missing and falls to the final branch.
            showProgressMessage(getString(R.string.registering));
            JsonObject params = new JsonObject();
            // With a Google email still in the field (case-insensitive match), the email is sent
            // together with its source. If the field was edited, the typed text is sent alone,
            // even when empty. Without a Google email, an email is sent only when the field is
            // non-empty.
            if (email != null) {
                if (etEmail.getText().toString() != null && !etEmail.getText().toString().isEmpty() && email.equalsIgnoreCase(etEmail.getText().toString())) {
                    params.addProperty("email", email);
                    params.addProperty("email_source", emailSource);
                } else {
                    params.addProperty("email", etEmail.getText().toString());
                }
            } else if (etEmail.getText().toString() != null && !etEmail.getText().toString().isEmpty()) {
                params.addProperty("email", etEmail.getText().toString());
            }
            if (photoUrl != null) {
                params.addProperty("photo_url", photoUrl);
            }
            if (gender != null) {
                params.addProperty("gender", gender);
            }
            if (dateOfBirth != null) {
                params.addProperty("dob", dateOfBirth);
            }
            params.addProperty("name", name);
            params.addProperty("phone_number", phoneNumber);
            params.addProperty("location", locationName);
            // The push id kept in the session, so the server can link this device to the new
            // customer.
            params.addProperty("onesignal_id", session.userId);
            params.addProperty("access_token", accessToken);
            // An absent extra gives the default 0, sent as "0".
            params.addProperty("otp_code", otpCode + "");
            params.addProperty("address", address);
            // Sent as one "lat,lng" string, e.g. 24.86 and 67.01 become "24.86,67.01".
            params.addProperty("location_coordinates", latitude + "," + longitude);
            params.addProperty("device_uid", AppSession.deviceId);

            // Sent asynchronously; which override below runs for a given outcome is decided by
            // ResponseCallback.
            apiService.registerCustomer(params).enqueue(new ResponseCallback<ResponseBody>() {
                @Override
                public void onErrorMessage(String message, boolean connectionLost) {
                    dismissProgress();
                    if (connectionLost) {
                        message = message + "Retry once your connection is back";
                    }
                    DialogHelper.getInstance().showMessageDialog(SignUpActivity.this, getString(R.string.faced_problem), message, getString(R.string.okay), null, false, false);
                    btnSignUp.setEnabled(true);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The base handling runs first; then HTTP 429 additionally shows the
                    // already-registered toast, and the progress and button are reset for any
                    // response reaching this override.
                    super.onResponse(call, response);
                    if (response.code() == 429) {
                        Toast.makeText(SignUpActivity.this, R.string.customer_already_registered, Toast.LENGTH_SHORT).show();
                    }
                    dismissProgress();
                    btnSignUp.setEnabled(true);
                }

                @Override
                public void onSuccessObject(JSONObject jsonObject) {
                    AppController.getInstance().trackSearch("SignUpSuccess");
                    AppController.getInstance().trackEvent("Authentication", "Signed Up", "");
                    try {
                        Gson parser = new Gson();

                        // Both "auth" and "customer" must be present. A missing key throws
                        // JSONException before any session field is assigned, so the error is only
                        // reported and the screen stays open.
                        Auth auth = parser.fromJson(jsonObject.getJSONObject("auth").toString(), Auth.class);
                        Customer customer = parser.fromJson(jsonObject.getJSONObject("customer").toString(), Customer.class);
                        // The access token is copied onto the customer before it is persisted, so
                        // the stored customer carries it.
                        customer.setToken(auth.getAccess_token());
                        // Persisted through prefs first, then mirrored into the in-memory session
                        // fields that other screens read.
                        session.prefs.onLogin(customer, customer.getVendor(), auth);
                        session.customer = customer;
                        session.vendor = customer.getVendor();
                        session.auth = auth;

                        session.updateCrashlyticsKeys();
                        // Name, email, address and location are taken from the form fields, not
                        // from the server response.
                        AppController.getInstance().pushUserLogin(etName.getText().toString().trim(), customer.getId(), etEmail.getText().toString().trim(), phoneNumber, etAddress.getText().toString().trim(), etLocation.getText().toString().trim(), customer.getGender());
                        UpdateOneSignalService.updateOneSignalId(SignUpActivity.this, session.userId);
                        AppController.getInstance().pushRegistration(customer, session.prefs.getDeviceRequestKey());
                        // Sent twice with the same data, differing only in the final flag (false,
                        // then true).
                        AppController.getInstance().pushLoginCompleted(customer.getId() + "", customer.getPhone_number(), customer.getName(), customer.getVendor().getName(), customer.getGender(), false);
                        AppController.getInstance().pushLoginCompleted(customer.getId() + "", customer.getPhone_number(), customer.getName(), customer.getVendor().getName(), customer.getGender(), true);
                        AppController controller = AppController.getInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("fb_registration_method", "Sign up from ANDROID device");
                        bundle.putString("fb_currency", "PKR");
                        // Reports the completed registration to the Facebook app events logger
                        // with the given method and currency.
                        controller.fbLogger.logEvent("fb_mobile_complete_registration", bundle);

                        // These flows return to the screen that asked for sign-up instead of going home
                        if (flowType == 7 || flowType == 8 || flowType == 9 || flowType == 10 || flowType == 11 || flowType == 12 ||
                                flowType == 14 || flowType == 15 ||
                                flowType == 16) {
                            // Flow 8 also records an Order event before returning.
                            if (flowType == 8) {
                                AppController.getInstance().trackEvent("Order", "Sign up successfully from Checkout flow", "");

                            }
                            finishWithResult();
                        } else {
                            // Device registration is only started on the go-home path, not when
                            // returning a result.
                            goHome();
                            DeviceRegistrar.getInstance().registerDevice(SignUpActivity.this);
                        }

                    } catch (JSONException e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                    // Also reached after a JSONException, so the progress dialog is dismissed
                    // either way.
                    dismissProgress();
                }

                @Override
                public void onFailObject(JSONObject jsonObject) {
                    // Only the first matching field key is reported, checked in this order.
                    // "phone_number" is read as a plain string, while the others are read as the
                    // first element of an array. Location or coordinate errors reopen the location
                    // picker instead of showing a toast.
                    dismissProgress();
                    try {
                        if (jsonObject.has("phone_number")) {
                            Toast.makeText(SignUpActivity.this, jsonObject.getString("phone_number"), Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.has("location_coordinates")) {
                            startChangeLocation();
                        } else if (jsonObject.has("address")) {
                            Toast.makeText(SignUpActivity.this, jsonObject.getJSONArray("address").getString(0), Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.has("location")) {
                            startChangeLocation();
                        } else if (jsonObject.has("name")) {
                            Toast.makeText(SignUpActivity.this, jsonObject.getJSONArray("name").getString(0), Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.has("access_token")) {
                            Toast.makeText(SignUpActivity.this, jsonObject.getJSONArray("access_token").getString(0), Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.has("otp_code")) {
                            Toast.makeText(SignUpActivity.this, jsonObject.getJSONArray("otp_code").getString(0), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                    // Re-enabled even when no known key matched, so the user can retry.
                    btnSignUp.setEnabled(true);
                }

                @Override
                public void logError(String msg) {
                    super.logError(msg);
                    dismissProgress();
                    // Shows the logged message directly to the user, then re-enables the button.
                    Toast.makeText(SignUpActivity.this, msg, Toast.LENGTH_SHORT).show();
                    btnSignUp.setEnabled(true);
                }

            });
        } else {
            // Missing coordinates are flagged on the location field, reusing the address error
            // text.
            etLocation.setError(getString(R.string.address_error));
            btnSignUp.setEnabled(true);
        }
    }


    @OnClick(R.id.btn_connect_facebook)
    public void connectWithFacebook() {
        // Requests profile and email; the result comes back through onActivityResult into
        // callbackManager and then SignUpSmsCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.btn_connect_google)
    public void connectWithGoogle() {

        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The same request code 11 selects the Google branch in onActivityResult.
        startActivityForResult(signInIntent, 11);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, before the Google branch
        // checks the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the error is
                // only reported and the form stays unchanged.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    displayName = account.getDisplayName();
                    email = account.getEmail();

                    // Filling the field with the Google email lets actionSignUp match it and send
                    // email_source, unless the user edits it afterwards.
                    etEmail.setText(email);
                    if (account.getPhotoUrl() != null) {
                        photoUrl = account.getPhotoUrl().toString();
                    }
                    etName.setText(displayName);
                    emailSource = "google";
                }
            } catch (ApiException e) {
                CrashReporter.getInstance().recordError(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this, getWindow().getDecorView());
        if (getIntent() != null && getIntent().hasExtra("phone_number")) {
            phoneNumber = getIntent().getStringExtra("phone_number");
        }
        if (getIntent().hasExtra("access_token")) {
            accessToken = getIntent().getStringExtra("access_token");
        }
        if (getIntent().hasExtra("otp_code")) {
            // Read with a default of zero, so a missing or non-int extra leaves the code at 0.
            otpCode = getIntent().getIntExtra("otp_code", zero);
        }
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        session = AppSession.initialize(this);
        // Captures the session index at creation time; later changes to session.flowType do not
        // update flowType.
        flowType = session.flowType;
        callbackManager = new CallbackManagerImpl();
        // Registers the Facebook login callback on the shared LoginManager, so later login results
        // reach SignUpSmsCallback.
        LoginManager.getInstance().registerCallback(callbackManager, new SignUpSmsCallback(this));
        // requestEmail is needed for account.getEmail() to return the address in onActivityResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("SignUpScreen");
        CrashReporter.getInstance().logMessage("Sign Up View");
        // Re-fetched on each resume so values set by ChangeLocationActivity are seen.
        session = AppSession.initialize(this);
        // Take over a location picked in ChangeLocationActivity, then clear it from the session
        if (!session.placeholder.equals("")) {
            locationName = session.placeholder;
            session.placeholder = "";
        }
        // A zero pending value means nothing new was picked, so the previous coordinate is kept.
        // Each value is cleared once taken, so it is applied only once.
        if (session.pendingLatitude != zero) {
            latitude = session.pendingLatitude;
            session.pendingLatitude = zero;
        }
        if (session.pendingLongitude != zero) {
            longitude = session.pendingLongitude;
            session.pendingLongitude = zero;
        }
        etLocation.setText(locationName);
        AppController controller = AppController.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone number", phoneNumber);
        // "city" is added only when a vendor is already in the session.
        if (AppSession.initialize(controller).vendor != null) {
            map.put("city", AppSession.initialize(controller).vendor.getName());
        }
        controller.cleverTap.pushEvent("Registration started", map);
        // Records FirstTimeScreenVisited when the walk-through flag is set, and ScreenVisited
        // otherwise.
        if (session.prefs.isWalkThroughShown()) {
            AppController.getInstance().pushCustomEvent("FirstTimeScreenVisited", "SignUpScreen");
        } else {
            AppController.getInstance().pushCustomEvent("ScreenVisited", "SignUpScreen");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only delegates to the default saving; no sign-up fields are stored here, so values that
        // are not restored elsewhere are lost on recreation.
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
