/*
 * Shared base for the app's screens. onCreate and onResume both load appSession through
 * AppSession.initialize, and onResume then rebuilds the top info bar from session prefs and static
 * AppSession settings. One ProgressDialog field is created in onCreate and reused by showProgress,
 * showProgressMessage and dismissProgress. The bar's shine image runs across tvTopInfo while the
 * window has focus and stops when focus is lost. Other helpers start the card collection, home,
 * dialer and invitation-code flows, and logout clears stored session keys.
 */
package com.selbevan.mart.activity;

import android.view.animation.Animation;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.InvitationCodeFragment;

import io.intercom.android.sdk.Intercom;

import okhttp3.ResponseBody;
import retrofit2.Call;

import app.session.AppSession;
import app.session.CrashReporter;
import app.session.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created non-cancelable in onCreate. showProgress and showProgressMessage build a new one
     * with default settings only when this is null.
     */
    public ProgressDialog progressDialog;
    /**
     * Reassigned in both onCreate and onResume. updateTopInfo, showInvitationCode and logout read
     * prefs, promoPrefs and customer through it.
     */
    public AppSession appSession;

    /**
     * Bound with plain findViewById, so it is null when a layout has no such view. updateTopInfo
     * and onWindowFocusChanged check for that.
     */
    @BindView(R.id.tv_top_info)
    public TextView tvTopInfo;

    @BindView(R.id.iv_top_info_shine)
    public ImageView ivTopInfoBarShine;
    /**
     * Kept so the focus-loss branch of onWindowFocusChanged can cancel the animation that focus
     * gain started.
     */
    public TranslateAnimation shineAnimation;

    public Call<ResponseBody> subscriber;

    /**
     * Finish Activity with Success RESULT_OK
     */
    public void finishWithResult() {
        // An empty intent is still passed, so the caller's onActivityResult receives RESULT_OK
        // with non-null data.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void dismissProgress() {
        try {
            // The isFinishing check skips dismissing while the activity is being torn down. Any
            // other failure goes to CrashReporter instead of propagating.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing())
                progressDialog.dismiss();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    public void showInvitationCode(String invitationCode) {
        // An empty code means there is no referral, so nothing is tracked or shown.
        if(invitationCode.equals("")) {
            return;
        }
        try{
            //user has installed app with referral code
            AppController.getInstance().pushReferral(
                    "REFERRAL_INSTALL",
                    "User has installed app with referral code",
                    invitationCode,
                    appSession.prefs.getDeviceRequestKey(),
                    appSession.prefs.getRefereeReward()
            );

            FragmentManager fm = getSupportFragmentManager();

            InvitationCodeFragment fragment = new InvitationCodeFragment();


            // The fragment gets the code through its arguments under the key invite_code.
            Bundle bundle=new Bundle();
            bundle.putString("invite_code",invitationCode);

            fragment.setArguments(bundle);


            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The fragment is added over android.R.id.content, the activity's root content view,
            // so it overlays the current layout. addToBackStack lets Back remove it.
            ft.add(android.R.id.content, fragment);
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets the commit run even after state has been saved. The
            // cost is that the transaction can be lost if the activity is recreated.
            ft.commitAllowingStateLoss();
        }
        catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Creates the dialog lazily if needed. Unlike showProgressMessage, it calls show() even when
     * the dialog is already showing.
     */
    public void showProgress() {
        try {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(this);
            progressDialog.show();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Changes the message on a dialog that is already visible without calling show again.
     */
    public void showProgressMessage(final String msg) {
        try {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * The total is sent as a string, so 12.5 becomes "12.5". requestCode is both an extra and the
     * request code, so onActivityResult can match the reply.
     */
    public void startCardCollection(String orderId, double totalAmount, int requestCode) {
        Intent in = new Intent(this, CollectCardInformation.class);
        in.putExtra("order_id", orderId);
        in.putExtra("total_amount", Double.toString(totalAmount));
        in.putExtra("requestCode", requestCode);
        startActivityForResult(in, requestCode);
    }

    public void goHome() {
        try {
            Intent in = HomeActivity.newIntent(this);
            startActivity(in);
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so only HomeActivity remains.
            finishAffinity();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Picks one message in priority order. First a referral code for a logged-out user, then the
     * applied-referral flag, then promoType 0 to 3 with the formatted discount, then free
     * deliveries, then the generic new-user or returning-user text. Example: a logged-in user with
     * no referral code or flag, promoType 5 and getFreeDelivery() equal to 2 gets the
     * free-delivery string formatted with "2".
     */
    public void updateTopInfo() {
        if (tvTopInfo == null)
            return;

        // This global AppSession switch hides the bar on every screen before any prefs are read.
        if (!AppSession.topInfoBarVisible) {
            tvTopInfo.setVisibility(View.GONE);
            return;
        }

        int promoType = appSession.promoPrefs.getDiscountType();
        // Formatted with thousands separators once here and used by the promo-type branches below.
        String code = AppUtils.getInstance().formatWithThousands(appSession.promoPrefs.getDiscount());

        String referralCode = appSession.prefs.getReferralCode();
        String message = "";
        if (!referralCode.equals("") && !appSession.prefs.isLoggedIn())
            message = getString(2131887073);
        else if (appSession.prefs.prefs.getBoolean("is_referral_code_applied", false))
            message = getString(2131887074);
        else if (promoType == 0)
            message = String.format(getString(2131886479), code);
        else if (promoType == 1)
            message = String.format(getString(2131887013), code);
        else if (promoType == 2)
            message = String.format(getString(2131886214), code);
        else if (promoType == 3)
            message = String.format(getString(2131886215), code);
        else {
            // Only reached when promoType is outside 0 to 3.
            if (appSession.customer != null && appSession.customer.getFreeDelivery() > 0)
                message = String.format(getString(2131886485), String.valueOf(appSession.customer.getFreeDelivery()));
            else {
                if (!appSession.prefs.isLoggedIn())
                    message = AppSession.topInfoBarNewUsersText;
                else if (appSession.prefs.isLoggedIn() && AppSession.topInfoBarGenericVisible)
                    message = AppSession.topInfoBarOldUsersText;
                else {
                    // A logged-in user with the generic bar switched off gets no message. message
                    // stays empty, so the check below keeps the bar hidden.
                    tvTopInfo.setVisibility(View.GONE);
                    Log.e("BaseActivity:Info", "Invalid PromoType");
                }
            }
        }

        // Visibility follows the chosen message, so an empty string from any branch, including
        // blank static text, hides the bar.
        if (message.isEmpty())
            tvTopInfo.setVisibility(View.GONE);
        else
            tvTopInfo.setVisibility(View.VISIBLE);

        tvTopInfo.setText(message);
        // Both colors are parsed from static AppSession strings with Color.parseColor, which
        // accepts forms such as #RRGGBB.
        tvTopInfo.setTextColor(Color.parseColor(AppSession.topInfoBarTextColor));
        tvTopInfo.setBackgroundColor(Color.parseColor(AppSession.topInfoBarBgColor));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The session is loaded only after super.onCreate returns. Subclasses that read appSession
        // in their own onCreate must therefore do so after calling super.
        appSession = AppSession.initialize(this);

        Window window = getWindow();
        // Hardware acceleration on every version except API 23
        try {
            if (Build.VERSION.SDK_INT != 23) {
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // Replaces any existing dialog and makes it non-cancelable, so Back cannot close it and
        // dismissProgress must.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded here so the bar is rebuilt from a freshly initialized session each time the
        // screen comes back.
        appSession = AppSession.initialize(this);
        updateTopInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // On focus gain the shine starts only when both views exist, shine is enabled and the bar
        // is not GONE. On focus loss it is cancelled and hidden.
        if (hasFocus){
            if (tvTopInfo != null && ivTopInfoBarShine != null && AppSession.topInfoBarShine && tvTopInfo.getVisibility() != View.GONE) {
                ivTopInfoBarShine.setVisibility(View.VISIBLE);
                // Widths are read here because the views have been laid out by the time the window
                // gains focus. Before layout, getWidth returns 0.
                int topInfoBarWidth = tvTopInfo.getWidth();
                int shineWidth = ivTopInfoBarShine.getWidth();
                // Moves the shine by the bar width plus its own width, e.g. 1080 + 120 = 1200 px,
                // so it fully crosses the bar. Each pass takes one second and repeats forever, and
                // with fillAfter false it snaps back after each pass.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, topInfoBarWidth + shineWidth, 0, 0);
                this.shineAnimation = translateAnimation;
                this.shineAnimation.setDuration(1000);
                this.shineAnimation.setFillAfter(false);
                this.shineAnimation.setRepeatCount(Animation.INFINITE);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                ivTopInfoBarShine.startAnimation(translateAnimation);
            }
        } else {
            if (shineAnimation != null)
                shineAnimation.cancel();
            if (ivTopInfoBarShine != null) ivTopInfoBarShine.setVisibility(View.GONE);
        }
    }

    public void callSupport() {
        // ACTION_DIAL only opens the dialer with AppSession.supportPhone filled in. It does not
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppSession.supportPhone));
        startActivity(intent);
    }

    public void navigateUpOrFinish() {
        // The parent comes from the activity's declared parent in the manifest. CLEAR_TOP brings
        // back an existing parent instance in the task instead of stacking a new one. With no
        // parent, the screen just closes.
        final Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            navigateUpTo(upIntent);
        } else {
            finish();
        }
    }

    public void logout() {
        // Clears the referral code and applies it first. Then promo data, stored customer and auth
        // info and the login flag are cleared, Intercom is reset, and the in-memory customer and
        // auth objects are dropped. No navigation happens here.
        appSession.prefs.editor.putString("referral_code", "");
        appSession.prefs.editor.apply();

        appSession.promoPrefs.clearPromo();
        appSession.prefs.editor.putString("customer_info", "");
        appSession.prefs.editor.putString("auth_info", "");
        appSession.prefs.editor.putBoolean("is_logged_in", false);
        appSession.prefs.editor.apply();

        // Clears the Intercom user identity, so the next user starts without the previous one's
        // data.
        Intercom.client().reset();
        appSession.customer = null;
        appSession.auth = null;
    }
}
