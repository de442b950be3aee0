/*
 * Shows the signed-in customer's order history and keeps it current. loadOrders is the one place
 * that fetches the list. It first checks the session and, for a signed-out user, shows the sign-in
 * prompt in tvNothing. Otherwise it cancels any call still held in subscriber and enqueues a new
 * one, whose callback refills the shared orders list and the adapter. Pull to refresh, the
 * "broadcastRefresh" receiver, a finished sign-in and a completed payment retry all end in
 * loadOrders. The receiver is registered in onCreate and unregistered in onDestroy, which also
 * cancels the pending call.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.adapter.OrderHistoryListAdapter;
import com.selbevan.mart.models.Order;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.feedback.RatingDialog;
import app.listeners.OrderHistoryRefreshListener;
import app.listeners.OrdersCallback;
import app.listeners.SignInClickableSpan;
import app.listeners3.SortListener;
import app.listeners3.TimerListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import common.util.CommonUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The customer's orders, newest first (OrderHistoryListAdapter): open the receipt or the tracking
 * page, rate a delivered order, report a problem, and retry a payment that did not go through
 * (card retries come back here through PaymentCallback and ThreeDsWebViewClient). Pull to refresh
 * reloads the list. A signed-out user is offered sign-in instead. There is no generated binding
 * for this screen, so its views are looked up by id.
 */
public class OrderHistoryActivity extends BaseActivity implements SortListener, RatingDialog.ResultListener, OrderHistoryListAdapter.OrderActionCallback {
    /**
     * Request code of the sign-in started from SignInClickableSpan.
     */
    public static final int REQUEST_SIGN_IN = 1;

    /**
     * Created once in onCreate from the shared ApiClient Retrofit instance; the history load and
     * the payment retry both go through it.
     */
    public ApiService apiService;
    public Toolbar toolbar;
    public TextView titleToolbar;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    public ProgressBar progressBar;
    /**
     * Shows why the list is empty: no orders yet, or the sign-in prompt.
     */
    public TextView tvNothing;
    /**
     * The same list instance is handed to the adapter, so it is changed in place (clear, addAll,
     * setRating), and each change must be followed by a notify call for the rows to follow.
     */
    public ArrayList<Order> orders = new ArrayList<>();
    public OrderHistoryListAdapter adapter;
    /**
     * True from the moment loadOrders starts a request until setLoading(false) runs on a response
     * or on a failure that was not a cancellation.
     */
    public boolean loading;
    /**
     * A closed complaint, sorry page or ticket list sends "broadcastRefresh": the list reloads.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // true makes the pull-to-refresh spinner show instead of the full progress bar, even
            // when the list is empty.
            loadOrders(true);
        }
    };

    /**
     * The adapter's row helper; callbacks that only hold the adapter reach the screen through it.
     */
    public static class OrderItemListener implements TimerListener {
        public final OrderHistoryActivity activity;

        public OrderItemListener(OrderHistoryActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        titleToolbar = findViewById(R.id.titleToolbar);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        progressBar = findViewById(R.id.progressBar);
        tvNothing = findViewById(R.id.tvNothing);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(getString(R.string.order_history_title));

        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        adapter = new OrderHistoryListAdapter(this, orders, new OrderItemListener(this), this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new OrderHistoryRefreshListener(this));
        // Paired with unregisterReceiver in onDestroy; the two must stay together, or the receiver
        // outlives the activity and keeps a reference to it.
        registerReceiver(refreshReceiver, new IntentFilter("broadcastRefresh"));

        // The first load uses the full progress bar, since the list starts empty.
        loadOrders(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("OrderHistoryScreen");
        CrashReporter.getInstance().logMessage("Order History Screen View");
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from onCreate and cancels a pending history call, so its
        // callback does not touch the views of a destroyed screen.
        unregisterReceiver(refreshReceiver);
        if (subscriber != null) {
            subscriber.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            // The session is read again because sign-in happened on another screen. Any result
            // code reloads, so a cancelled sign-in simply brings the prompt back.
            appSession = AppSession.initialize(this);
            loadOrders(false);
        }
    }

    /**
     * Marks the list as loading or done: the pull-to-refresh spinner and the first-load progress
     * bar follow it.
     */
    public void setLoading(boolean loading) {
        // Only the false case touches views. Showing an indicator is left to loadOrders, which
        // picks one of the two.
        this.loading = loading;
        if (!loading) {
            mSwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the order history. refresh is a pull to refresh (its own spinner shows); otherwise
     * the progress bar shows while the list is empty.
     */
    public void loadOrders(boolean refresh) {
        // Checked before anything else, so a signed-out user never triggers a request.
        if (!appSession.prefs.isLoggedIn()) {
            setLoading(false);
            showSignInPrompt();
            return;
        }
        // Cancelling the previous call means only the newest request can fill the list. The
        // cancelled call's onFailure sees isCanceled and leaves the loading state alone.
        if (subscriber != null) {
            subscriber.cancel();
        }
        loading = true;
        if (refresh) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else if (orders.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Hidden at the start of every load; it comes back only if the new result is empty.
        tvNothing.setVisibility(View.GONE);
        subscriber = apiService.getOrderHistory();
        subscriber.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // Runs for every HTTP response, success or not, so both indicators are cleared
                // whatever branch follows.
                setLoading(false);
                // 429 is the HTTP status for too many requests, so the user is asked to try again
                // later.
                if (response.raw().code() == 429) {
                    Toast.makeText(OrderHistoryActivity.this, R.string.msg_retry_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // A call cancelled by a newer loadOrders or by onDestroy must not clear the
                // indicators the newer load has just shown.
                if (!call.isCanceled()) {
                    setLoading(false);
                }
            }

            @Override
            public void onSuccessArray(JSONArray data) {
                // The list type comes from OrdersCallback. A null result from Gson is treated as
                // an empty list, which then shows the empty message.
                List<Order> list = new Gson().fromJson(data.toString(), new OrdersCallback(OrderHistoryActivity.this).getType());
                // The list is replaced as a whole, not merged, so an order that is gone from the
                // server is gone here too.
                orders.clear();
                if (list != null) {
                    orders.addAll(list);
                }
                adapter.notifyDataSetChanged();
                if (orders.isEmpty()) {
                    tvNothing.setText(R.string.order_history_empty);
                    tvNothing.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailMessage(String message) {
                Toast.makeText(OrderHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorMessage(String message, boolean showRetry) {
                // With showRetry, text asking the user to retry is appended through
                // CommonUtils.concat before the toast.
                if (showRetry) {
                    message = CommonUtils.concat(message, "Retry once your connection is back");
                }
                Toast.makeText(OrderHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                Toast.makeText(OrderHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUnauthorized() {
                // An unauthorized answer ends the session and returns to the home screen instead
                // of showing an error.
                logout();
                goHome();
            }
        });
    }

    /**
     * A signed-out user sees a prompt whose link opens sign-in and comes back here.
     */
    public void showSignInPrompt() {
        // Rows of an earlier session are cleared, so a signed-out screen shows only the prompt.
        orders.clear();
        adapter.notifyDataSetChanged();
        String prompt = getString(R.string.order_history_sign_in_prompt);
        String link = getString(R.string.order_history_sign_in_link);
        SpannableString text = new SpannableString(prompt + " " + link);
        // The span covers only the link text. It starts one past the prompt to skip the joining
        // space, so for a 10-character prompt the link runs from index 11 to the end.
        text.setSpan(new SignInClickableSpan(this), prompt.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNothing.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvNothing.setMovementMethod(LinkMovementMethod.getInstance());
        tvNothing.setVisibility(View.VISIBLE);
    }

    /**
     * After 3-D Secure of a payment retry: the server is told the result and the list reloads.
     */
    public void retryPayment(final String orderId, Boolean retry, String paymentId) {
        // Progress is dismissed in both onResponse and onFailure, so it closes on any outcome.
        showProgress();
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        // The Boolean is sent as text: "true", "false", or "null" when none is given.
        data.addProperty("retry_payment", "" + retry);
        data.addProperty("payment_id", paymentId);
        apiService.updateCheckout(data).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
            }

            @Override
            public void onSuccessObject(JSONObject result) {
                try {
                    // getString throws when payment_status is missing; that exception is recorded
                    // and the list still reloads below. Any status other than the two handled
                    // shows nothing.
                    String status = result.getString("payment_status");
                    if (status.equalsIgnoreCase("payment_success")) {
                        Toast.makeText(OrderHistoryActivity.this, result.optString("message", ""), Toast.LENGTH_SHORT).show();
                    } else if (status.equalsIgnoreCase("payment_failure")) {
                        AppUtils.getInstance().showPaymentFailedDialog(orderId, result.optString("message", getString(R.string.order_history_payment_failed)), OrderHistoryActivity.this);
                    }
                } catch (JSONException e) {
                    CrashReporter.getInstance().recordError(e);
                }
                // Outside the try, so every successful answer reloads the list as a pull to
                // refresh, whether parsing succeeded or not.
                loadOrders(true);
            }

            @Override
            public void onFailMessage(String message) {
                Toast.makeText(OrderHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorMessage(String message, boolean showRetry) {
                Toast.makeText(OrderHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUnauthorized() {
                logout();
                goHome();
            }
        });
    }

    @Override
    public void onRatingResult(int orderId, int rating) {
        // Every order with the matching id gets the rating; the loop does not stop at the first
        // match.
        for (Order order : orders) {
            if (order.getOrderId() == orderId) {
                order.setRating(rating);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The customer confirmed the order was delivered but has a problem with it: the report
     * screen opens for that order.
     */
    @Override
    public void onHasDeliveryConfirmed(int position) {
        // A row's position can be out of date after a reload has shrunk the list; such taps are
        // ignored.
        if (position < 0 || position >= orders.size()) {
            return;
        }
        // The complaint screen is keyed by the display id, not the numeric order id, and gets an
        // empty second argument.
        CommonUtils.showComplaintScreen(this, orders.get(position).getDisplayId(), "");
    }
}
