/*
 * Lets a signed-in user apply a referral code in a dialog. actionApplyCode checks sign-in and
 * turns the button into a home link when it carries a certain label. It then validates the code,
 * shows progress on the host BaseActivity and posts the code. On success it records analytics,
 * marks the referral as applied and chains a wallet amount request to InvitationCallback. context
 * is set in onAttach and cleared in onDetach, and the static helpers check it so they do nothing
 * once the fragment has detached. onDetach also cancels whatever request call holds.
 */
package com.selbevan.mart.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.BaseActivity;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.callbacks.InvitationCallback;
import app.callbacks.InvitationTextWatcher;
import app.session.AppSession;
import app.session.CrashReporter;
import app.session.AppUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;

import okhttp3.ResponseBody;

public class InvitationCodeFragment extends DialogFragment {

  @BindView(R.id.et_code)
  public EditText etCode;

  @BindView(R.id.tv_response_message)
  public TextView tvResponseMessage;

  @BindView(R.id.btn_apply_code)
  public AppCompatButton btnApplyCode;

  /**
   * Argument key for a code that onCreateView prefills into etCode.
   */
  private final static String ARG_CODE = "invite_code";
  public String inviteCode;
  public ApiService apiService;
  /**
   * Holds the latest request, first the code submission and then the wallet request, so onDetach
   * can cancel whichever one is current.
   */
  public Call<ResponseBody> call;

  public AppSession sessionManager;
  /**
   * Cast to BaseActivity throughout, so the host has to be a BaseActivity.
   */
  public Context context;
  public static final int DEFAULT_VALUE = 0;

  public InvitationCodeFragment() {
    // Required empty public constructor
  }

  @OnClick(R.id.btn_apply_code)
  public void actionApplyCode() {
    // Clicks that arrive after onDetach are ignored.
    if (context == null) return;
    // Signed-out users get a sign-in request instead, and the code is not sent.
    if (!sessionManager.prefs.isLoggedIn()) {
      AppUtils.getInstance()
          .requestSignInForResult(sessionManager,
              "Sign In From Apply Code",getContext());
      return;
    }
    AppUtils.getInstance().hideKeyboard(context);
    // When onResume has left the button showing that label, the button sends the user home instead
    // of applying a code.
    if (btnApplyCode.getText().toString()
        .equalsIgnoreCase(getString(2131886164))) {
      ((BaseActivity) context).goHome();
      return;
    }
    // The code is trimmed first, so a code made only of spaces counts as empty and gets an error.
    final String code = etCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      etCode.setError(getString(2131886426));
      return;
    }
    ((BaseActivity) context)
        .showProgressMessage(getString(2131886128));
    // Stored in the field so the success callback can reuse it for the wallet request.
    apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

    final JsonObject requestParams = new JsonObject();
    requestParams.addProperty("referee_code", code);
    // The call is kept before enqueue so that onDetach can cancel it while it is in flight.
    call = apiService.submitInviteCode(requestParams);

    call.enqueue(new ResponseCallback<ResponseBody>() {
      @Override
      public void onSuccessObject(JSONObject response) {
        AppController.getInstance()
            .trackSearch("ReferralCodeApplied");
        // Sends the typed code together with the device request key and the referee reward held in
        // preferences.
        AppController.getInstance()
            .pushReferral("REFERRAL_SIGNUP"
                ,"User has applied referral code",
                code,sessionManager.prefs.getDeviceRequestKey(),sessionManager.prefs.getRefereeReward());

        AppController.getInstance()
            .trackEventWithIndex("Referrlas", "Referee code applied",
                code, 1);
        CrashReporter.getInstance().logMessage("Invitation Code Applied Successfully");
        ((BaseActivity) context).appSession.prefs.setReferralApplied(true);
        ((BaseActivity) context).appSession.prefs.saveReferralCode("");
        // The wallet request is chained after the referral flags are saved. Reassigning call means
        // a later detach cancels this second request.
        call = apiService.getWalletAmount();
        call.enqueue(new InvitationCallback(InvitationCodeFragment.this));
      }

      @Override
      public void onFailMessage(String message) {
        // A failure message and a logged error both take the same rollback path through
        // onApplyFailed.
        onApplyFailed(InvitationCodeFragment.this, message);
      }

      @Override
      public void onUnauthorized() {
        // An unauthorized reply logs the user out and sends them home.
        onApplyCancelled(InvitationCodeFragment.this);
      }

      @Override
      public void logError(String error) {
        super.logError(error);
        onApplyFailed(InvitationCodeFragment.this, error);
      }
    });
  }

  @OnClick(R.id.img_back)
  public void closeDialog() {
    dismiss();
    // Closes the dialog and then also triggers the host's back handling.
    getActivity().onBackPressed();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for the static helpers, which run from network callbacks and check it before touching
    // the host.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      inviteCode = getArguments().getString(ARG_CODE);
    }
    // actionApplyCode and onResume read sessionManager, so both depend on onCreate having run
    // first.
    sessionManager = AppSession.initialize(getContext());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog mDialog = super.onCreateDialog(savedInstanceState);
    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return mDialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(2131558727, container, false);
    ButterKnife.bind(this, view);
    // A null inviteCode leaves the field empty.
    etCode.setText(inviteCode);
    etCode.addTextChangedListener(new InvitationTextWatcher(this));
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    context = null;
    // Cancels whichever request call last held, so its callbacks do not run after detaching.
    if(call != null) call.cancel();
  }

  /**
   * Shows the message in the same colour that onApplyFailed uses, but does not touch the saved
   * referral state.
   */
  public static void showApplyMessage(InvitationCodeFragment invitationCodeFragment,
      final String message) {
    if (invitationCodeFragment.context != null) {
      ((BaseActivity) invitationCodeFragment.context).dismissProgress();
      invitationCodeFragment.tvResponseMessage.setTextColor(
          ContextCompat.getColor(invitationCodeFragment.context, 2131099761));
      invitationCodeFragment.tvResponseMessage.setText(message);
    }
  }

  /**
   * Rolls back by clearing the saved referral code and setting the applied flag to false, after
   * showing the message.
   */
  public static void onApplyFailed(InvitationCodeFragment invitationCodeFragment,
      final String message) {
    if (invitationCodeFragment.context != null) {
      ((BaseActivity) invitationCodeFragment.context).dismissProgress();
      invitationCodeFragment.tvResponseMessage.setTextColor(
          ContextCompat.getColor(invitationCodeFragment.context, 2131099761));
      invitationCodeFragment.tvResponseMessage.setText(message);
      ((BaseActivity) invitationCodeFragment.context).appSession.prefs.saveReferralCode("");
      ((BaseActivity) invitationCodeFragment.context).appSession.prefs.setReferralApplied(false);
    }
  }

  /**
   * Used when the session is rejected: progress is dismissed, the user is logged out and then sent
   * home.
   */
  public static void onApplyCancelled(InvitationCodeFragment invitationCodeFragment) {
    if (invitationCodeFragment.context != null) {
      ((BaseActivity) invitationCodeFragment.context).dismissProgress();
      ((BaseActivity) invitationCodeFragment.context).logout();
      ((BaseActivity) invitationCodeFragment.context).goHome();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    AppController.getInstance()
        .trackSearch("ApplyReferralCodeScreen");
    CrashReporter.getInstance().logMessage("Apply Invite Code View");
    // When signed in, the label is replaced unless it already reads the home label that
    // actionApplyCode treats as go-home. When signed out, the button gets a third label.
    if (sessionManager.prefs.isLoggedIn()) {
      if (!btnApplyCode.getText().toString()
          .equalsIgnoreCase(getString(2131886164))) {
        btnApplyCode.setText(getResources().getString(2131886144));
      }
    } else if(!sessionManager.prefs.isLoggedIn()) {
      btnApplyCode.setText(getResources().getString(2131887110));
    }
  }
}
