/*
 * Runs the referral screen: it shows the user's invite code and the reward text, fetches referral
 * stats and the list of referred people from the server, and lets the user copy or share the code
 * or sign in. onResume does the setup on every return to the screen: it reads the launch extras,
 * builds the toolbar, list adapter and bottom sheet, picks reward values from the string cache or
 * saved preferences, and starts fetchReferralDetail. The fetch callbacks fill the stat views and
 * refill the shared referralDetails list. showReferralState then decides which of the progress
 * bar, retry button and result groups are visible.
 */
package com.selbevan.mart.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.ReferralListAdapter;
import com.selbevan.mart.fragments.InvitationCodeFragment;
import com.selbevan.mart.models.ReferralDetail;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.InviteSearchListener;
import app.listeners.InviteSheetCallback;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class InviteFriendActivity extends BaseActivity {

    /**
     * Static and observed with this activity as the lifecycle owner, so a new instance's observer
     * starts from whatever value was last set; onDestroy resets it to "" so that value is not a
     * stale event.
     */
    public static MutableLiveData<String> inviteEvents = new MutableLiveData<>();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    public TextView titleToolbar;
    @BindView(R.id.tv_invite_code)
    public TextView tvInviteCode;
    @BindView(R.id.tv_ref_code)
    public TextView tvReferralSent;
    @BindView(R.id.tv_potential_credit)
    public TextView tvPotentialCredit;
    @BindView(R.id.tv_status_text_image)
    public TextView tvEarning;
    @BindView(R.id.tv_lbl_referral_benefit)
    public TextView tvLblDesc;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_bottom_sheet)
    public ConstraintLayout layoutBottomSheet;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.btn_retry)
    public androidx.appcompat.widget.AppCompatButton btnRetry;
    @BindView(R.id.groupInProgress)
    public Group inProgressReferralGroup;
    @BindView(R.id.groupReferralDetail)
    public Group referralDetailGroup;
    @BindView(R.id.iv_bottom_sheet_up_indicator)
    public ImageView ivBottomSheetUpIndicator;
    @BindView(R.id.btn_invite_friend)
    public androidx.appcompat.widget.AppCompatButton btnInviteFriend;
    /**
     * True when the screen was launched as a root (see newIntent); back and up then open
     * HomeActivity with CLEAR_TOP instead of just closing. Read again from the extras on every
     * resume and stays false if there are no extras.
     */
    public boolean backBehaviourRoot;

    /**
     * Refilled in place by the fetch rather than replaced, so the reference handed to each new
     * ReferralListAdapter in onResume stays the same list object.
     */
    public List<ReferralDetail> referralDetails;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set only from an "invite_code" launch extra and passed to InvitationCodeFragment; it stays
     * null if the screen was opened without that extra.
     */
    public String inviteCode;

    public InviteFriendActivity() {
        this.referralDetails = new ArrayList<>();
    }

    /**
     * Ends a fetch: the progress bar is always hidden, and the retry button shows only on failure.
     * Example: success with an empty list leaves the detail group visible and both the in-progress
     * group and retry button hidden.
     */
    public static void showReferralState(final InviteFriendActivity activity, boolean success) {
        activity.mProgressBar.setVisibility(View.GONE);

        activity.inProgressReferralGroup.setVisibility(success ? View.VISIBLE : View.GONE);
        activity.referralDetailGroup.setVisibility(success ? View.VISIBLE : View.GONE);
        activity.btnRetry.setVisibility(success ? View.GONE : View.VISIBLE);
        // This second assignment decides the in-progress group's final visibility: it shows only
        // when the fetch succeeded and at least one referral was parsed.
        activity.inProgressReferralGroup.setVisibility(activity.referralDetails.size() > 0 && success ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the launch intent; "root" becomes backBehaviourRoot when onResume reads the extra
     * back.
     */
    public static Intent newIntent(Context context, boolean root) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtra("back_behaviour_root", root);
        return intent;
    }

    /**
     * Requests the referral stats, keeping the call in the inherited subscriber field. Every
     * callback path, failure or success, ends in showReferralState, which hides the progress bar
     * again.
     */
    public final void fetchReferralDetail() {

        // Logged-out users get no request and no progress bar; the screen hides the sheet for them
        // in onResume.
        if (!appSession.prefs.isLoggedIn()) {
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        (subscriber = ApiClient.getInstance().retrofit.create(ApiService.class).getReferralBalance()).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String errorMessage) {
                super.logError(errorMessage);
                showReferralState(InviteFriendActivity.this, false);
            }

            @Override
            public void onFailMessage(String failMessage) {
                showReferralState(InviteFriendActivity.this, false);
            }

            @Override
            public void onSuccessObject(JSONObject object) {
                try {
                    // All four keys must be present or the whole response counts as a failure and
                    // no view is updated.
                    if (!object.has("your_code_used") || !object.has("you_can_earn") ||
                            !object.has("youve_earned") || !object.has("referent_details")) {
                        showReferralState(InviteFriendActivity.this, false);
                        return;
                    }

                    tvReferralSent.setText(object.getString("your_code_used"));
                    // Server values are shown as text after a fixed prefix, e.g. "500" becomes "
                    // PKR 500".
                    tvPotentialCredit.setText(" PKR " + object.getString("you_can_earn"));
                    tvEarning.setText(" PKR " + object.getString("youve_earned"));

                    String responseMessage = object.getJSONArray("referent_details").toString();
                    Type type = new com.google.gson.reflect.TypeToken<List<ReferralDetail>>() {
                    }.getType();
                    List<ReferralDetail> list = new Gson().fromJson(responseMessage, type);

                    // Gson fills a new list and its items are copied into the existing list, so
                    // the adapter holds the same list object; a parse error jumps to the catch and
                    // leaves the list as it was.
                    referralDetails.clear();
                    referralDetails.addAll(list);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    showReferralState(InviteFriendActivity.this, true);
                } catch (Exception exception) {
                    CrashReporter.getInstance().recordError(exception);
                    showReferralState(InviteFriendActivity.this, false);
                }

            }

            // An unauthorized reply logs the user out and sends them home after marking the fetch
            // as failed.
            @Override
            public void onUnauthorized() {
                showReferralState(InviteFriendActivity.this, false);
                logout();
                goHome();
            }
        });
    }

    @OnClick(R.id.btn_retry)
    public void actionRetryGetReferralDetail() {
        // The retry button is hidden straight away so it can't be tapped again while the new
        // request runs; showReferralState shows it again if this fetch fails too.
        btnRetry.setVisibility(View.GONE);
        fetchReferralDetail();
    }

    @OnClick(R.id.ibCopyInviteCode)
    public void copyInviteCode() {

        // Copies whatever text the invite code view shows at the moment of the tap; logged-out
        // users only get a sign-in hint toast.
        if (appSession.prefs.isLoggedIn()) {

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip =
                        ClipData.newPlainText(getString(R.string.lbl_invite_code), tvInviteCode.getText().toString());

                // A listener is added on every tap and removes itself after the first clipboard
                // change it sees, so each tap shows the toast once.
                clipboard.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
                    @Override
                    public void onPrimaryClipChanged() {
                        clipboard.removePrimaryClipChangedListener(this);
                        Toast.makeText(InviteFriendActivity.this, R.string.toast_invite_code_copied, Toast.LENGTH_SHORT).show();
                    }
                });
                clipboard.setPrimaryClip(clip);
            }

        } else {
            Toast.makeText(this, R.string.lbl_login_to_get_code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tapping the sheet only expands it from the collapsed state; taps in any other state do
     * nothing.
     */
    @OnClick(R.id.layout_bottom_sheet)
    public void expandBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onBackPressed() {

        // Back first collapses an expanded sheet and consumes the press; only a second back leaves
        // the screen.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        // Root launches go to HomeActivity with CLEAR_TOP and finish this screen instead of
        // returning to whatever was below it.
        if (backBehaviourRoot) {

            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate is called.
        setContentView(com.selbevan.mart.R.layout.activity_referral);
        ButterKnife.bind(this, getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        // The observer is tied to this activity's lifecycle, so it stops receiving events once the
        // activity is destroyed.
        inviteEvents.observe(this, new InviteSearchListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both shared LiveData values are reset to "" so observers that start later get an empty
        // value instead of the last event.
        HomeActivity.landingScreenLiveData.setValue("");
        inviteEvents.setValue("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                if (backBehaviourRoot) {

                    startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                    // Unlike onBackPressed, this still falls through to the default handling
                    // instead of returning true.
                    return super.onOptionsItemSelected(item);
                }
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppController.getInstance().trackSearch("ReferralScreen");
        CrashReporter.getInstance().logMessage("Referral Screen View");

        // Everything below runs on every resume, not only once. Each resume sets a new adapter,
        // replaces the sheet callbacks and fetches again.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            backBehaviourRoot = bundle.getBoolean("back_behaviour_root");

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.vc_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(AppSession.referralMenuTitle);

        // define a layout for RecyclerView
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // set a custom adapter
        mRecyclerView.setAdapter(new ReferralListAdapter(this, referralDetails));

        // With no customer loaded the invite code view keeps its previous text; the logged-out
        // branch at the end of this method overwrites it anyway.
        if (appSession.customer != null) {
            tvInviteCode.setText(appSession.customer.getReferralCode());
        }

        // Both rewards must be present, in the cache or in preferences, before the benefit text is
        // formatted; if either one is missing, the other is not used.
        String refereeReward = AppSession.stringCache.get("referee_reward");
        String referentReward = AppSession.stringCache.get("referent_reward");

        // Fresh reward values from the cache are written to preferences so later visits can show
        // them without the cache. The format arguments are referent then referee.
        if (refereeReward != null && referentReward != null) {
            tvLblDesc.setText(String.format(getString(R.string.lbl_referral_benefit), AppUtils.getInstance()
                            .formatWithThousands(Double.parseDouble(referentReward)),
                    AppUtils.getInstance().formatWithThousands(Double.parseDouble(refereeReward))));

            // Both values go into the same preference editor and are applied after each put.
            appSession.prefs.editor.putString("global_settings_referee_reward", refereeReward);
            appSession.prefs.editor.apply();
            appSession.prefs.editor.putString("global_settings_referent_reward", referentReward);
            appSession.prefs.editor.apply();
        } else {

            // The referee value comes through the preferences helper, while the referent value is
            // read straight from the "global_settings_referent_reward" key written above.
            refereeReward = appSession.prefs.getRefereeReward();
            referentReward = appSession.prefs.prefs.getString("global_settings_referent_reward", null);

            if (refereeReward != null && referentReward != null) {
                // Fallback from saved preferences, in the same argument order as the branch above.
                // Double.parseDouble throws on a non-numeric value.
                tvLblDesc.setText(String.format(getString(R.string.lbl_referral_benefit), AppUtils.getInstance()
                                .formatWithThousands(Double.parseDouble(referentReward)),
                        AppUtils.getInstance().formatWithThousands(Double.parseDouble(refereeReward))));
            } else {
                // With neither source complete, the error text is shown in place of the benefit
                // line and also reported to the crash reporter.
                tvLblDesc.setText(AppSession.rewardFetchError);
                CrashReporter.getInstance().recordError(new Throwable(AppSession.rewardFetchError));
            }
        }

        // BottomSheetBehavior.from throws if the view's layout params are not CoordinatorLayout
        // params carrying a BottomSheetBehavior, so the layout must provide that.
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        Intent intent = getIntent();
        // Only opens the code dialog when launched with an "invite_code" extra. The extra is
        // removed once read, so later resumes do not open the dialog again.
        if (intent != null && intent.hasExtra("invite_code")) {

            inviteCode = intent.getStringExtra("invite_code");
            intent.removeExtra("invite_code");
            showInvitationCodeDialog();
        }

        // replace any existing sheet callbacks with this screen's callback
        InviteSheetCallback sheetCallback = new InviteSheetCallback(this);
        // Setting the callback drops every registered callback, including ones the library
        // added, before this screen's own callback is added; the library logs a warning about it.
        bottomSheetBehavior.setBottomSheetCallback(sheetCallback);

        // A fetch runs on every resume; its result fills the adapter created earlier in this call.
        fetchReferralDetail();

        // A logged-out user gets the sign-in labels and no bottom sheet; this overwrites any
        // referral code set earlier in this method.
        if (appSession.prefs.isLoggedIn()) {
            btnInviteFriend.setText(getResources().getString(R.string.invite_now));
            layoutBottomSheet.setVisibility(View.VISIBLE);
        } else if (!appSession.prefs.isLoggedIn()) {
            btnInviteFriend.setText(getResources().getString(R.string.invite_now_login_first));
            tvInviteCode.setText(getResources().getString(R.string.lbl_login_to_get_code));
            layoutBottomSheet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle current) {
        super.onSaveInstanceState(savedInstanceState, current);
    }

    @OnClick(R.id.image_status)
    public void showInvitationCodeDialog() {

        try {

            // Adds the code fragment on top of the activity's content view and puts it on the back
            // stack, so back removes it; any exception is only reported.
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment dialog = new InvitationCodeFragment();
            Bundle arguments = new Bundle();
            arguments.putString("invite_code", inviteCode);
            dialog.setArguments(arguments);

            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(4097);
            transaction.add(android.R.id.content, dialog);
            transaction.addToBackStack(null);
            // commitAllowingStateLoss lets the transaction go through even after the activity's
            // state has been saved, though the added fragment may then be lost if the state is
            // restored.
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Logged-out users are sent to sign in instead of sharing; logged-in users share their
     * referral link.
     */
    @OnClick(R.id.btn_invite_friend)
    public void inviteFriends() {

        if (!appSession.prefs.isLoggedIn()) {
            AppUtils.getInstance().requestSignInForResult(appSession, "Sign In From Referrals", this);
            return;
        }

        AppUtils.getInstance().shareReferralLink(this, this, appSession);
    }

    /**
     * Tapping the invite code asks a logged-out user to sign in; for a logged-in user the tap does
     * nothing.
     */
    @OnClick(R.id.tv_invite_code)
    public void startSignInActivity() {
        if (!appSession.prefs.isLoggedIn()) {
            AppUtils.getInstance().requestSignInForResult(appSession, "Sign In From Referrals", this);
        }
    }
}
