/*
 * Offers sign-in with a skip option: tapping continue resets the stored login-try count and opens
 * phoneVerificationStep1 with request code 12, while a permission result launches an Account Kit
 * phone login with request code 11. onActivityResult routes by code: for 11 it reads the Account
 * Kit result and, given a token, fetches the account through SignInCallback; for 12 or 13 a
 * RESULT_OK ends this activity via finishWithResult. The continue button is disabled while the
 * Account Kit screen is open and re-enabled when its result arrives.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.SkinManager;


import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.SignInCallback;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;

public class SignInActivity extends BaseActivity {


    public static final int defaultRequestCode = 0;
    /**
     * Holds the Account Kit access token string once a login succeeds; it stays empty after an
     * error or a cancel.
     */
    public String accountKitCode = "";
    public String phoneNumber;
    @BindView(R.id.btnContinue)
    public Button btnContinue;
    @BindView(R.id.tvSkip)
    public TextView tvSkip;
    @BindView(R.id.tvNote)
    public TextView tvNote;
    /**
     * Created in onCreate, so the click handler that uses it depends on onCreate having run.
     */
    public AppSession sessionManager;
    public ApiService loginService;
    public Intent accountKitIntent;

    @OnClick(R.id.tvSkip)
    public void closeActivity() {
        finish();
    }

    @OnClick(R.id.btnContinue)
    public void phoneLogin() {
        // Resets the counter before each new verification attempt, so earlier tries don't carry
        // over.
        sessionManager.prefs.setLoginTries(0);
        Intent intent = new Intent(this, phoneVerificationStep1.class);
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
        // Runs for every request code, so any open progress dialog is closed before the result is
        // examined.
        AppUtils.getInstance().dismissProgressDialog(this);
        if (requestCode == 11) {
            // Re-enables the button that was disabled when the Account Kit screen opened, whatever
            // the outcome.
            btnContinue.setEnabled(true);
            if (intent != null) {
                if (intent.hasExtra(AccountKitLoginResult.RESULT_KEY)) {
                    final AccountKitLoginResult loginResult = intent.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
                    if (loginResult != null) {
                        // Checked in order: an error is reported, a cancel is only logged, and
                        // only a result with an access token goes on; a result with none of these
                        // is ignored.
                        if (loginResult.getError() != null) {
                            CrashReporter.getInstance().recordError(new Throwable(loginResult.getError().getUserFacingMessage()));
                        } else if (loginResult.wasCancelled()) {
                            CrashReporter.getInstance().logMessage("Cancelled Account Kit without Authentication");
                        } else if (loginResult.getAccessToken() != null) {
                            AppController.getInstance().trackSearch("AccountKitSuccess");
                            // Keeps a progress message up while the account is being fetched.
                            this.showProgressMessage(getString(2131887048));
                            accountKitCode = loginResult.getAccessToken().getToken();
                            // Load the signed-in account; without an access token the callback gets an error instead.
                            AccountKit.getCurrentAccount(new SignInCallback(this));
                        }
                    }
                }
            }
        } else if (requestCode == 13 || requestCode == 12) {
            // Any other result code, such as a cancel from the verification screen, leaves this
            // activity open.
            if (resultCode == RESULT_OK) {
                finishWithResult();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The Account Kit launch below runs whatever requestCode and grantResults arrive here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppController.getInstance().trackSearch("AccountKitOpened");
        int toolbarColorId = getResources().getColor(2131100026);
        // Themes the Account Kit screen with the contemporary skin, a primary color from a color
        // resource, a background image resource and a white tint at intensity 0.55.
        SkinManager uiManager = new SkinManager(
                SkinManager.Skin.CONTEMPORARY,
                toolbarColorId,
                2131231456,
                SkinManager.Tint.WHITE,
                0.55
        );
        accountKitIntent = new Intent(this, AccountKitActivity.class);
        // Only one country code is offered, matching the "PK" default below.
        String[] countryCodes = {"PK"};
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        configurationBuilder.setUIManager(uiManager);
        configurationBuilder.setDefaultCountryCode("PK");
        configurationBuilder.setSMSWhitelist(countryCodes);
        accountKitIntent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(accountKitIntent, 11);
        // Disabled so continue can't start a second flow while Account Kit is showing;
        // onActivityResult for code 11 turns it back on.
        btnContinue.setEnabled(false);
        CrashReporter.getInstance().logMessage("Sign In Account Kit View");

    }


}
