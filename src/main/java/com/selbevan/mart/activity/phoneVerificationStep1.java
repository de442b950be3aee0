/*
 * Screen where the user enters a phone number and asks for a one-time code by call or by SMS.
 * Either button logs and tracks the choice, then requestOtp sends the number without spaces, plus
 * the type, to generateOtp and shows progress until a callback ends it. When the reply parses into
 * an OTP with status "success", the OTP goes to PhoneVerification2 under request code 13, and a
 * RESULT_OK from that screen finishes this one through finishWithResult. Errors open a dialog
 * whose retry repeats the same number and type, and an HTTP 429 reply shows a rate-limit toast.
 */
package com.selbevan.mart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.models.OTP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.CommonUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.PhoneNumberWatcher;
import app.listeners.PhoneVerificationDismissListener;
import app.listeners.PhoneVerificationRetryListener;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class phoneVerificationStep1 extends BaseActivity {

	@BindView(R.id.edittext_carrier_number)
	public EditText editTextCarrierNumber;
	@BindView(R.id.call_button)
	public Button callButton;
	@BindView(R.id.sms_button)
	public Button smsButton;
	@BindView(R.id.tv_otp_error)
	public TextView tvOtpError;
	/**
	 * Built in onCreate from ApiClient's Retrofit instance and used by requestOtp for every code
	 * request.
	 */
	public ApiService apiService;

	public static final int DEFAULT_CODE = 0;

	@OnClick
	public void generateOtpCall() {
		CrashReporter.getInstance().logMessage("Phone Verification First Screen Otp Generate By Call");
		AppController.getInstance().trackEvent("Authentication", "Try to log in", "call");
		// Reads the number as currently typed, spaces included; requestOtp strips them.
		requestOtp(editTextCarrierNumber.getText().toString(), "call");
	}

	@OnClick
	public void generateOtpSms() {
		CrashReporter.getInstance().logMessage("Phone Verification First Screen Otp Generate By Sms");
		AppController.getInstance().trackEvent("Authentication", "Try to log in", "sms");
		requestOtp(editTextCarrierNumber.getText().toString(), "sms");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_verification_step_1);
		// Binding must come before the tvOtpError access and the watcher attachment below, because
		// those fields stay null until ButterKnife fills them.
		ButterKnife.bind(this, this.getWindow().getDecorView());
		tvOtpError.setVisibility(View.GONE);

		apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

		AppController.getInstance().trackSearch("PhoneVerificationFirstView");

		CrashReporter.getInstance().logMessage("Phone Verification First Screen View");
		editTextCarrierNumber.addTextChangedListener(new PhoneNumberWatcher(this));
		 // The walkthrough flag picks the event name pushed for this same screen:
		 // FirstTimeScreenVisited when it is set, ScreenVisited otherwise.
		 if(appSession.prefs.isWalkThroughShown()){
			 AppController.getInstance().pushCustomEvent("FirstTimeScreenVisited","EnterPhoneNumberScreen");
		 }
		 else {
			 AppController.getInstance().pushCustomEvent("ScreenVisited","EnterPhoneNumberScreen");
		 }
	}

	@Override
	public void onResume() {
		super.onResume();
		AppController.getInstance().trackEvent("Order", "Number enter screen", "");

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 13 is the request code requestOtp uses to start PhoneVerification2; only a RESULT_OK
		// from that screen closes this one, and any other result leaves the user here to try
		// again.
		if (13 == requestCode && Activity.RESULT_OK == resultCode) {
			finishWithResult();
		}
	}

	/**
	 * Every callback below except onPreParse dismisses the progress shown here; onPreParse
	 * dismisses it only on the branch that opens the next screen.
	 */
	public final void requestOtp(final String phoneNumberWithCode, final String type) {

		showProgress();
		// The login tries value is set to 1 on each request, not incremented.
		appSession.prefs.setLoginTries(1);

		// Spaces are removed and the result goes through CommonUtils.concat with the literal "3";
		// e.g. "300 1234567" becomes "3001234567" before that call. The resulting value is the one
		// sent, tracked and stored on the OTP.
		String numberWithCode = CommonUtils.concat("3",
																							phoneNumberWithCode.replace(" ", ""));

		JsonObject params = new JsonObject();
		params.addProperty("phone_number", numberWithCode);
		params.addProperty("type", type);
		apiService.generateOtp(params).enqueue(new ResponseCallback<ResponseBody>() {
			@Override
			public void onSuccessObject(JSONObject status) {
				dismissProgress();
			}

			@Override
			public void onSuccessString(String status) {
				dismissProgress();
			}

			@Override
			public void onSuccessArray(JSONArray status) {
				dismissProgress();
			}

			@Override
			public void onErrorMessage(String errorMsg, boolean requestFailed) {
				// For a failed request, the retry hint is appended to the message before the
				// dialog shows it.
				if (requestFailed) {
					errorMsg = CommonUtils.concat(errorMsg, "Retry once your connection is back");
				}
				dismissProgress();

				showErrorDialog(phoneVerificationStep1.this, errorMsg, phoneNumberWithCode, type);
			}

			@Override
			public void onFailMessage(String errorMsg) {
				showErrorDialog(phoneVerificationStep1.this, errorMsg, phoneNumberWithCode, type);
				dismissProgress();
			}

			@Override
			public void onUnauthorized() {
				dismissProgress();
			}

			@Override
			public void onPreParse(JSONObject response) {
				tvOtpError.setVisibility(View.GONE);
				// status starts empty, so if reading data or status throws JSONException the
				// success check below fails and nothing navigates.
				String status = "";
				OTP otp = null;
				try {
					otp = new Gson().fromJson(response.get("data").toString(), OTP.class);
					status = response.get("status").toString();
					AppController.getInstance().pushLoginStarted(type, numberWithCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Navigation needs a parsed OTP and a status equal to "success" in any letter
				// case; on any other reply this method leaves progress showing.
				if (otp != null && status.equalsIgnoreCase("success")) {


					// The OTP carries the exact number that was sent, so the next screen works
					// with the same value.
					otp.setPhoneNumber(numberWithCode);

					Intent i = new Intent(phoneVerificationStep1.this, PhoneVerification2.class);
					i.putExtra("otp_obj", otp);
					startActivityForResult(i, 13);
					dismissProgress();

				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				super.onFailure(call, t);
				dismissProgress();
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				super.onResponse(call, response);
				// A 429 status hides the keyboard and then shows the limit toast; progress is
				// dismissed either way.
				if (response.raw().code() == 429) {
					AppUtils.getInstance().hideKeyboard(phoneVerificationStep1.this);
					Toast.makeText(phoneVerificationStep1.this, R.string.msg_request_otp_limit_exceeded, Toast.LENGTH_SHORT)
							.show();
				}
				dismissProgress();
			}
		});

	}

	/**
	 * Retry is bound to the failed request's number and type, and the change-number button goes to
	 * PhoneVerificationDismissListener; the third button and its listener are null.
	 */
	public static void showErrorDialog(phoneVerificationStep1 activity, String errorMsg, final String phoneNumber, final String type) {
		DialogHelper.getInstance().showThreeButtonDialog(activity,
																		   activity.getString(R.string.error),
																		   errorMsg,
																		   activity.getString(R.string.retry),
																		   activity.getString(R.string.change_no),
																		   null,
																		   new PhoneVerificationRetryListener(activity, phoneNumber, type),
																		   new PhoneVerificationDismissListener(activity),
																		   null,
																		   false);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}
}
