/*
 * Shows promotion notifications fetched from the server and lets the user apply, replace or clear
 * a promo code by tapping one. onCreate binds the views and sets up the toolbar, builds the
 * adapter over the notifications list, and starts loadNotifications, which swipe-to-refresh runs
 * again through NotificationRefreshListener. A tap goes through onNotificationClick, which either
 * sends a logged-out user to sign-in, clears the code already applied, asks before replacing a
 * different stored code, or calls applyPromo. applyPromo checks the code with the server, stores
 * the returned terms in appSession.promoPrefs unless the end date has passed, and refreshes the
 * adapter and header. The static pendingMessage is observed for the activity's lifetime and reset
 * to an empty string in onDestroy.
 */
package com.selbevan.mart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.NotificationListAdapter;
import com.selbevan.mart.models.Notification;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listeners.NotificationDeleteListener;
import app.listeners.NotificationDismissListener;
import app.listeners.NotificationListTypeToken;
import app.listeners.NotificationRefreshListener;
import app.listeners.NotificationSubscriber;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;

import okhttp3.ResponseBody;

public class NotificationActivity extends BaseActivity implements NotificationListAdapter.NotificationListener {
    /**
     * Static, so one value is shared by all instances. It is observed through a
     * NotificationSubscriber in onCreate and set to an empty string in onDestroy.
     */
    public static MutableLiveData<String> pendingMessage = new MutableLiveData<>();
    /**
     * This is the same object handed to the adapter in onCreate. loadNotifications clears and
     * refills it in place and never reassigns it.
     */
    public List<Notification> notifications = new ArrayList<>();
    public NotificationListAdapter adapter;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.titleToolbar)
    public TextView titleToolbar;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Bound to the layout id tvNothing, so the field name does not match the id.
     */
    @BindView(R.id.tvNothing)
    public TextView tvNoNotification;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mShimmerFrameLayout)
    public ShimmerFrameLayout mShimmerFrameLayout;

    /**
     * The intent carries no extras, so the screen always loads its list from the server.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);

        return intent;
    }

    @Override
    public void onNotificationClick(final Notification notification) {
        // The checks run in order, so a logged-out user never reaches any promo handling.
        if (!appSession.prefs.isLoggedIn()) {
            appSession.flowType = 10;
            startActivity(new Intent(this, SignInActivity.class));
        } else if (notification.getCode().equals(appSession.promoPrefs.getCode())) {
            appSession.promoPrefs.clearPromo();
            adapter.appliedCode = "";
            adapter.notifyDataSetChanged();
            updateTopInfo();
        } else if (!appSession.promoPrefs.getCode().equals("")) {
            DialogHelper.getInstance().showThreeButtonDialog(this, getString(R.string.replace), getString(R.string.replace_message), getString(R.string.replace_now), getString(R.string.cancel), null, new NotificationDeleteListener(this, notification), new NotificationDismissListener(this), null, false);
        } else {
            // With no stored code the promo is applied straight away, and a success dialog is
            // requested.
            applyPromo(notification, true);
        }
    }

    /**
     * isMessageNeeded only decides whether the congratulations dialog appears after a successful
     * apply. The expired-promo dialog and the error dialogs are shown either way.
     */
    public final void applyPromo(final Notification notification, final Boolean isMessageNeeded) {
        CrashReporter.getInstance().logMessage("Promo Notification Apply Tapped");
        // The progress message is dismissed in the success, error, fail and logError callbacks.
        // onUnauthorized instead logs out and goes home.
        showProgressMessage(getString(R.string.wait_a_sec));
        final JsonObject params = new JsonObject();
        // The request body is a JSON object with a single "code" property taken from the tapped
        // notification.
        params.addProperty("code", notification.getCode());

        ApiClient.getInstance().retrofit.create(ApiService.class).checkPromoCode(params).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessObject(JSONObject result) {
                CrashReporter.getInstance().logMessage("Promotion Applied Successfully");
                AppController.getInstance().trackEvent("User", "Notification Promo Applied", notification.getCode());
                try {
                    // When the result is null, nothing is stored, but the progress message is
                    // still dismissed after the try block.
                    if (result != null) {
                        double max_discount = 0, minOrderAmount = 0, discount = 0;
                        int discountType = 0;
                        String end_date = "", promocode = "", message = "", paymentMode = "";
                        // max_discount and min_order_amount are read as strings. A missing key, an
                        // empty string or the literal text "null" leaves the value at 0, so "150"
                        // gives 150.0 and "null" gives 0.0.
                        if (result.has("max_discount") && !TextUtils.isEmpty(result.getString("max_discount")) && !result.getString("max_discount").equals("null")) {
                            max_discount = Double.parseDouble(result.getString("max_discount"));
                        }

                        if (result.has("min_order_amount") && !TextUtils.isEmpty(result.getString("min_order_amount")) && !result.getString("min_order_amount").equals("null")) {
                            minOrderAmount = Double.parseDouble(result.getString("min_order_amount"));
                        }
                        // discount and type are read with getDouble and getInt. A value that is
                        // not numeric throws, the catch below records it, and the prefs that were
                        // not yet written stay unchanged.
                        if (result.has("discount")) {
                            discount = result.getDouble("discount");
                        }
                        if (result.has("type")) {
                            discountType = result.getInt("type");
                        }
                        if (result.has("end_date")) {
                            end_date = result.getString("end_date");
                        }

                        if (result.has("code")) {
                            promocode = result.getString("code");
                        }

                        if (result.has("message")) {
                            message = result.getString("message");
                        }

                        if (result.has("payment_mode")) {
                            paymentMode = result.getString("payment_mode");
                        }

                        // The terms are stored only when isDatePassed reports the end date as not
                        // passed. If end_date was absent, the empty default string is what gets
                        // checked.
                        if (!AppUtils.getInstance().isDatePassed(end_date)) {

                            // These calls overwrite every promo field of the previous code, so no
                            // terms from an earlier promo carry over.
                            appSession.promoPrefs.setDiscount((float) discount);
                            appSession.promoPrefs.setMinOrderAmount((float) minOrderAmount);
                            appSession.promoPrefs.setDiscountType(discountType);
                            appSession.promoPrefs.setEndDate(end_date);
                            appSession.promoPrefs.setCode(promocode);
                            appSession.promoPrefs.setMaxDiscount((float) max_discount);
                            // The adapter's applied code is set before updateTopInfo, and the
                            // adapter is notified both before and after the payment method is
                            // stored.
                            adapter.appliedCode = promocode;
                            adapter.notifyDataSetChanged();
                            appSession.promoPrefs.setPaymentMethod(paymentMode);
                            updateTopInfo();
                            adapter.notifyDataSetChanged();
                            if (isMessageNeeded) {
                                DialogHelper.getInstance().showMessageDialog(NotificationActivity.this, getString(R.string.congratulations), message, getString(R.string.ok), null, false, false);
                            }

                        } else {
                            DialogHelper.getInstance().showMessageDialog(NotificationActivity.this, getString(R.string.promotion_expired), getString(R.string.promotion_expired_message), getString(R.string.ok), null, false, false);

                        }
                    }
                } catch (Exception e) {
                    // Any parse failure is recorded instead of shown to the user. dismissProgress
                    // sits outside the try, so it runs either way.
                    CrashReporter.getInstance().recordError(e);
                }

                dismissProgress();
            }

            @Override
            public void onErrorMessage(String message, boolean connectionLost) {
                dismissProgress();
                // When the connection was lost, a retry hint is appended directly to the server's
                // message before it is shown.
                String displayMessage = connectionLost ? message + "Retry once your connection is back" : message;
                DialogHelper.getInstance().showMessageDialog(NotificationActivity.this, getString(R.string.invalid_promo_code), displayMessage, getString(R.string.ok), null, false, false);
            }

            @Override
            public void onFailMessage(String message) {
                dismissProgress();
                CrashReporter.getInstance().logMessage("Notification Promotion not Applied");
                // A failure message equal to "201", ignoring case, sends the user to sign-in
                // instead of showing a dialog.
                if (message.equalsIgnoreCase("201")) {
                    AppUtils.getInstance().goToSignIn(NotificationActivity.this, appSession);
                } else {
                    DialogHelper.getInstance().showMessageDialog(NotificationActivity.this, getString(R.string.invalid_promo_code), message, getString(R.string.ok), null, false, false);
                }
            }

            @Override
            public void onUnauthorized() {
                logout();
                goHome();
            }

            @Override
            public void logError(String message) {
                // The message is shown to the user, and it is also sent to the crash reporter
                // wrapped in a Throwable.
                super.logError(message);
                dismissProgress();
                CrashReporter.getInstance().logMessage("Error while applying notification promotion");
                CrashReporter.getInstance().recordError(new Throwable(message));
                DialogHelper.getInstance().showMessageDialog(NotificationActivity.this, getString(R.string.invalid_promo_code), message, getString(R.string.ok), null, false, false);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled when the base onCreate runs.
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        super.onCreate(savedInstanceState);

        setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The built-in title is blanked so that only titleToolbar's text shows in the toolbar.
        this.setTitle("");
        titleToolbar.setText(AppSession.notificationMenuTitle);
        // Observing with this activity as lifecycle owner stops updates once the activity is
        // destroyed.
        pendingMessage.observe(this, new NotificationSubscriber(this));

        // The adapter starts with the code currently stored in promoPrefs, so the matching
        // notification is known before any tap.
        adapter = new NotificationListAdapter(this, notifications, appSession.promoPrefs.getCode());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new NotificationRefreshListener(this));
        // The first load runs here, and later loads come from the swipe-refresh listener.
        loadNotifications();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both shared live-data values are reset to an empty string when this screen goes away.
        HomeActivity.landingScreenLiveData.setValue("");
        pendingMessage.setValue("");
    }


    public final void loadNotifications() {
        // The list is cleared before the request so that a refresh does not duplicate rows. The
        // list stays empty until the response arrives.
        notifications.clear();
        adapter.notifyDataSetChanged();
        // The call is kept in the inherited subscriber field before it is enqueued.
        subscriber = ApiClient.getInstance().retrofit.create(ApiService.class).getNotificationsPanel();
        subscriber.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessArray(JSONArray results) {
                mShimmerFrameLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                // The type token gives Gson the List<Notification> type, so the JSON array text
                // parses straight into notification objects.
                Type collectionType = new NotificationListTypeToken(NotificationActivity.this).getType();
                Gson parser = new Gson();
                final List<Notification> notificationList = parser.fromJson(results.toString(), collectionType);
                notifications.addAll(notificationList);
                adapter.notifyDataSetChanged();
                // An empty array shows the no_offers text in place of the list.
                if (notifications.size() > 0) {
                    setEmptyMessage(false, "");
                } else {
                    setEmptyMessage(true, getString(R.string.no_offers));
                }
            }

            @Override
            public void onFailMessage(String message) {
                // A failure hides the shimmer and the refresh spinner, then shows the server's
                // message in the empty-state text.
                mSwipeRefreshLayout.setRefreshing(false);
                mShimmerFrameLayout.setVisibility(View.GONE);
                setEmptyMessage(true, message);

            }

            @Override
            public void onUnauthorized() {
                logout();
                goHome();
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                mSwipeRefreshLayout.setRefreshing(false);
                mShimmerFrameLayout.setVisibility(View.GONE);
                setEmptyMessage(true, message);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow goes up or finishes the activity. Any other item falls
            // through to the base class.
            case android.R.id.home:
                navigateUpOrFinish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The text is set even when hiding, so the next time the view is shown it starts with the
     * latest message.
     */
    public final void setEmptyMessage(boolean isNeeded, String message) {
        tvNoNotification.setText(message);
        tvNoNotification.setVisibility(isNeeded ? View.VISIBLE : View.GONE);
    }

    /**
     * This only delegates to the base class and saves nothing extra.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
