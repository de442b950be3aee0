package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.facebook.accountkit.ui.AccountKitActivity;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.SignInCallback;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import q.g.z.f;
import q.g.z.q.c0;
import q.g.z.q.d0;
import q.g.z.q.u_2;
import q.g.z.r.p1;
import q.g.z.r.q_2;
import q.g.z.r.s_2;
import q.g.z.r.v0;

/**
 * Sign-in pitch screen. Request code 11 is the AccountKitActivity flow, 12 is phone verification,
 * and 12 or 13 with RESULT_OK finish this screen with a result.
 */
public class SignInActivity extends BaseActivity {


    public static final int defaultRequestCode = 0;
    public String accountKitCode = "";
    public String phoneNumber;
    @BindView(R.id.btnContinue)
    public Button btnContinue;
    @BindView(R.id.tvSkip)
    public TextView tvSkip;
    @BindView(R.id.tvNote)
    public TextView tvNote;
    public AppSession sessionManager;
    public ApiService loginService;
    public Intent accountKitIntent;

    @OnClick(R.id.tvSkip)
    public void closeActivity() {
        finish();
    }

    @OnClick(R.id.btnContinue)
    public void phoneLogin() {
        // Login state is reset to 0 before the verification step starts.
        sessionManager.preferences.setLoginState(0);
        Intent intent = new Intent(this, phoneVerificationStep1.class);
        // Request 12 is handled in onActivityResult. Only RESULT_OK closes this screen.
        startActivityForResult(intent, 12);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558459);
        ButterKnife.bind(this, getWindow().getDecorView());
        sessionManager = AppSession.initialize(this);
        loginService = ApiClient.getInstance().retrofit.create(ApiService.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("SignInScreen");
        CrashReporter.getInstance().logMessage("Sign In View");
        AppController.getInstance().trackEvent("Order", "Sign in pitching screen", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for every result code, so any pending progress dialog is closed first.
        AppUtils.getInstance().dismissProgressDialog(this);
        if (requestCode == 11) {
            // Undoes the disabling done when the flow was launched with code 11, whatever the
            // outcome.
            btnContinue.setEnabled(true);
            if (intent != null) {
                if (intent.hasExtra("account_kit_log_in_result")) {
                    final f loginResult = intent.getParcelableExtra("account_kit_log_in_result");
                    if (loginResult != null) {
                        // Checks run in order: an error result, then a cancel, then a success.
                        // Only the first match is handled.
                        if (loginResult.r1() != null) {
                            CrashReporter.getInstance().recordError(new Throwable(loginResult.r1().a()));
                        } else if (loginResult.a1()) {
                            CrashReporter.getInstance().logMessage("Cancelled Account Kit without Authentication");
                        } else if (loginResult.h() != null) {
                            AppController.getInstance().trackSearch("AccountKitSuccess");
                            this.showProgressMessage(getString(2131887048));
                            // Stored before the account lookup, which completes later through
                            // accountCallback.
                            accountKitCode = loginResult.h().k;
                            // Load the signed-in account; without an access token the callback gets an error instead.
                            SignInCallback accountCallback = new SignInCallback(this);
                            Executor executor = q.g.z.c.a;
                            d0 accountManager = q.g.z.q.c.a.c();
                            // Throws NullPointerException here rather than failing later inside
                            // the request.
                            Objects.requireNonNull(accountManager);
                            q.g.z.a accessToken = q.g.z.q.c.c();
                            if (accessToken == null) {
                                Log.w(d0.a, "No access token: cannot retrieve account");
                                accountCallback.a(new q.g.z.e(q.g.z.e.b.INTERNAL_ERROR, q.g.z.q.w_2.o));
                            } else {
                                c0 requestCallback = new c0(accountManager, accountCallback, accessToken);
                                q.g.z.q.e.c(new q.g.z.q.e(accessToken, accessToken.h, null, false, u_2.GET), requestCallback);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 13 || requestCode == 12) {
            if (resultCode == RESULT_OK) {
                finishWithResult();
            }
        }
    }

    /**
     * Launches the AccountKitActivity flow whatever grantResults contains. Every permission result
     * opens it again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppController.getInstance().trackSearch("AccountKitOpened");
        p1 uiManager;
        int toolbarColorId = getResources().getColor(2131100026);
        uiManager = new p1(
                3,
                toolbarColorId,
                2131231456,
                1,
                0.55
        );
        accountKitIntent = new Intent(this, AccountKitActivity.class);
        v0.values();
        // Insertion order is kept, so FACEBOOK comes before SMS.
        LinkedHashSet<v0> authFactors = new LinkedHashSet<>(3);
        authFactors.add(v0.FACEBOOK);
        authFactors.add(v0.SMS);
        // Only one country code is offered, matching the "PK" default passed below.
        String[] countryCodes = {"PK"};
        // A themed UI manager is wrapped before it goes into the configuration.
        s_2 configUiManager;
        if ((Object) uiManager instanceof q_2) {
            q_2 themedUiManager = (q_2) (Object) uiManager;
            configUiManager = new q.g.z.r.r_2(themedUiManager, -1);
        } else {
            configUiManager = uiManager;
        }
        accountKitIntent.putExtra(
                q.g.z.r.a.h,
                new q.g.z.r.b(
                        configUiManager,
                        "PK",
                        authFactors,
                        null,
                        null,
                        null,
                        1,
                        true,
                        2,
                        null,
                        countryCodes,
                        true,
                        false,
                        null
                )
        );
        // The button stays disabled until the result for code 11 arrives, which prevents a second
        // launch.
        startActivityForResult(accountKitIntent, 11);
        btnContinue.setEnabled(false);
        CrashReporter.getInstance().logMessage("Sign In Account Kit View");

    }


}
