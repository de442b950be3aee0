/*
 * Shows one order's details: number, delivery day and slot, vendor, total, instructions, rating, a
 * step-by-step status timeline and a cancel action. onCreate takes an Order and/or an id from the
 * intent, binds it at once and starts loadOrderDetail. That call's success callback replaces the
 * order field with the server copy and binds it again, and a swipe refresh goes through
 * OrderDetailRefreshListener. bindOrder derives status flags from the order's logs or, when there
 * are none, from its single status, and those flags drive icons, times, group visibility and the
 * cancel button. Cancelling opens either the OrderCancelWithReason fragment, which reports back
 * through feedbackFromDialogue, or a contact dialog.
 */
package com.selbevan.mart.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.OrderCancelWithReason;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.Order;
import com.selbevan.mart.models.Order.ORDER_STATUS;
import com.selbevan.mart.models.OrderLog;

import org.json.JSONObject;

import app.listeners.CartBadgeActivity;
import app.listeners.OrderDetailRefreshListener;
import app.listeners.OrderRatingTouchListener;
import app.feedback.RatingDialog;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

/**
 * Implements RatingDialog.ResultListener, so rating results arrive in onRatingResult and update
 * both the model and the bar.
 */
public class OrderDetailActivity extends CartBadgeActivity implements RatingDialog.ResultListener {

    /**
     * Fallback passed to getIntExtra for order_id. Because hasExtra is checked first, it only
     * applies when that extra holds no int.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_order_date)
    public TextView tvOrderDate;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_delivery_slot)
    public TextView tvDeliverySlot;
    @BindView(R.id.tv_vendor_name)
    public TextView tvVendorName;
    @BindView(R.id.tv_instruction)
    public TextView tvInstruction;
    @BindView(R.id.orderRatingBar)
    public AppCompatRatingBar orderRatingBar;
    @BindView(R.id.ivLogPending)
    public ImageView ivLogPending;
    @BindView(R.id.ivLogConfirmed)
    public ImageView ivLogConfirmed;
    @BindView(R.id.ivLogInProgress)
    public ImageView ivLogInProgress;
    @BindView(R.id.ivLogInReview)
    public ImageView ivLogInReview;
    @BindView(R.id.ivLogDispatch)
    public ImageView ivLogDispatch;
    @BindView(R.id.ivLogDeliver)
    public ImageView ivLogDeliver;
    @BindView(R.id.tvLogPending)
    public TextView tvLogPending;
    @BindView(R.id.tvLogPendingTime)
    public TextView tvLogPendingTime;
    @BindView(R.id.tvLogConfirmTime)
    public TextView tvLogConfirmTime;
    @BindView(R.id.tvLogInProgressTime)
    public TextView tvLogInProgressTime;
    @BindView(R.id.tvLogInReviewTime)
    public TextView tvLogInReviewTime;
    @BindView(R.id.tvLogDispatchTime)
    public TextView tvLogDispatchTime;
    @BindView(R.id.tvLogDeliverTime)
    public TextView tvLogDeliverTime;

    @BindView(R.id.logReviewGroup)
    public Group logReviewGroup;
    @BindView(R.id.instructionGroup)
    public Group instructionGroup;

    @BindView(R.id.logCancelDeclineHideGroup)
    public Group logCancelDeclineHideGroup;
    @BindView(R.id.ratingBarGroup)
    public Group ratingBarGroup;

    @BindView(R.id.btnCancelOrder)
    public Button btnCancelOrder;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Order being shown. It is set from the intent in onCreate and replaced by the parsed server
     * copy on each successful load, so it can be null before the first load succeeds.
     */
    public Order order;
    /**
     * Id taken from the intent. loadOrderDetail uses it only while order is null.
     */
    public int orderId;
    @BindView(R.id.mGuidlineLeft)
    public Guideline mGuidlineLeft;
    @BindView(R.id.mGuidlineRight)
    public Guideline mGuidlineRight;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.titleToolbar)
    public TextView titleToolbar;
    @BindView(R.id.tv_deliverydate)
    public TextView tvDeliverydate;
    @BindView(R.id.arrivalGroup)
    public Group arrivalGroup;
    @BindView(R.id.tvOrderPriceType)
    public TextView tvOrderPriceType;
    @BindView(R.id.tvLblOrderDate)
    public AppCompatTextView tvLblOrderDate;

    /**
     * Both extras are always put, even a null order, so both hasExtra checks in onCreate pass.
     * Example: newIntent(ctx, null, 42) ends with order null and orderId 42, so the load requests
     * order 42.
     */
    public static Intent newIntent(Context context, Order order, int orderID) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderID);
        intent.putExtra("order", order);
        return intent;
    }

    /**
     * Fetches the order asynchronously, using the current order's id if there is one and otherwise
     * orderId. Each callback overridden below stops the swipe spinner, so it does not stay on
     * after any reply or failure.
     */
    public final void loadOrderDetail() {
        ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        int orderID = orderId;
        if (order != null) {
            orderID = order.getOrderId();
        }
        apiService.getOrderDetail(orderID).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {
                super.logError(message);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailMessage(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrorMessage(String message, boolean connectionLost) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccessObject(JSONObject jsonObject) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Log
                CrashReporter.getInstance().logMessage("Order Detail Loaded");
                try {
                    Gson parser = new Gson();
                    // Gson maps the whole JSON body onto Order, and the result replaces the field
                    // before binding. A parse failure leaves order unchanged, while a bind failure
                    // keeps the new order; either exception is only recorded.
                    order = parser.fromJson(jsonObject.toString(), Order.class);

                    bindOrder(order);
                } catch (Exception e) {
                    CrashReporter.getInstance().recordError(e);
                }

            }

            @Override
            public void onUnauthorized() {
                // An unauthorized reply ends the session by calling logout and then goHome, which
                // are not defined in this class.
                mSwipeRefreshLayout.setRefreshing(false);
                logout();
                goHome();
            }
        });
    }

    /**
     * Needs a non-null order, whose id fills the message placeholder. The first callback calls
     * support only for a customer whose getMember() is true and otherwise shows the subscription
     * dialog. The second callback does nothing, and the third button gets an empty label and no
     * callback.
     */
    public final void showCancelDialog() {

        DialogHelper.getInstance().showThreeButtonDialog(this, getString(R.string.app_name),
            String.format(getString(R.string.cancel_order_dialog_message),
                Integer.toString(order.getOrderId())), getString(R.string.contact_us_button_text),
            getString(R.string.txt_cancel), "", new DialogHelper.ButtonClickCallback() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    Customer customer = appSession.customer;
                    if (customer != null && customer.getMember()) {
                        callSupport();

                    } else {
                        AppUtils.getInstance().showSubscriptionDialog(OrderDetailActivity.this);
                    }

                }
            }, new DialogHelper.ButtonClickCallback() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Do nothing
                }
            }, null, false);
    }

    /**
     * Fills the views from the given order; null is ignored and earlier bindings stay. It runs
     * once in onCreate and again after each successful load, but instructionGroup, the rating bar
     * and ratingBarGroup are only ever turned on here, and logCancelDeclineHideGroup is only ever
     * hidden.
     */
    public final void bindOrder(Order order) {
        if (order != null) {
            // Set Order ID
            tvOrderNo.setText(order.getDisplayId());

            // Set Order Delivery Date
            if (order.getDeliveryEndTime() != null) {
                // Shows only the part before the first space of the delivery end time, and only
                // when a space is present. A value with no space leaves the earlier text.
                String[] orderDeliveryTime = order.getDeliveryEndTime().split(" ");
                if (orderDeliveryTime.length > 1) {
                    tvOrderDate.setText(orderDeliveryTime[0]);
                }
            }

            // Set Order Delivery TIme
            tvDeliverySlot.setText(order.getTimeSlot());

            // Set Vendor Name
            tvVendorName.setText(AppSession.vendorName);

            // Set Total Order Price
            tvTotalPrice.setText("Rs " + AppUtils.getInstance().formatWithThousands(order.getApplicationTotal()) + "");

            // Show Order Instructions, if any.
            if (!TextUtils.isEmpty(order.getComment())) {
                instructionGroup.setVisibility(View.VISIBLE);
                tvInstruction.setText(order.getComment());
            }

            // Show Order Rating, if any.
            if (order.getRating() > 0D) {
                // A rating of zero or below leaves the bar as it was.
                orderRatingBar.setRating((float) order.getRating());
            }

            // Set before the log loop, because that loop reads this text to decide arrivalGroup's
            // visibility.
            tvDeliverydate.setText(order.getDeliveryDate());
            // One flag and one time string per timeline step, plus flags for decline and cancel. A
            // time stays empty for any step that no log reaches.
            boolean statusPending = false;
            boolean statusConfirmed = false;
            boolean statusInProgress = false;
            boolean statusInReview = false;
            boolean statusDispatch = false;
            boolean statusDeliver = false;
            boolean statusDecline = false;
            boolean statusCancel = false;

            String logPendingTime = "";
            String logConfirmTime = "";
            String logInProgressTime = "";
            String logInReviewTime = "";
            String logPendingDispatch = "";
            String logDeliverTime = "";
            String logDeclinedTime = "";
            String logCancelledTime = "";

            // With logs, each log turns on its status flag and stores its time, so a status logged
            // twice keeps the last time. Example: logs PENDING, DECLINED, CONFIRMED end with
            // pending and confirmed set and decline off, so the cancel button shows.
            if (order.getOrderLogs() != null && order.getOrderLogs().size() > 0) {
                // Any later known status clears an earlier decline
                for (OrderLog orderLog : order.getOrderLogs()) {
                    // createdAt is rewritten from the server's date-time pattern to the h:mm aa
                    // pattern before the status is checked. A log with an unrecognised status just
                    // discards its time.
                    String formattedTime = AppUtils.getInstance().reformatDate(orderLog.getCreatedAt(),
                            "yyyy-MM-dd HH:mm:ss", "h:mm aa");
                    // Status keys are matched case-sensitively against ORDER_STATUS keys. Pending
                    // through in-review logs show arrivalGroup when a delivery date is present;
                    // dispatched, delivered, cancelled and declined logs hide it.
                    if (orderLog.getStatus().equals(ORDER_STATUS.PENDING.getKey())) {

                        if (!tvDeliverydate.getText().toString().isEmpty()) {
                            arrivalGroup.setVisibility(View.VISIBLE);
                        }

                        statusPending = true;
                        logPendingTime = formattedTime;
                        statusDecline = false;
                    } else if (orderLog.getStatus().equals(ORDER_STATUS.CONFIRMED.getKey())) {
                        if (!tvDeliverydate.getText().toString().isEmpty()) {
                            arrivalGroup.setVisibility(View.VISIBLE);
                        }
                        statusConfirmed = true;
                        logConfirmTime = formattedTime;
                        statusDecline = false;
                    } else if (orderLog.getStatus().equals(ORDER_STATUS.IN_PROGRESS.getKey())) {
                        if (!tvDeliverydate.getText().toString().isEmpty()) {
                            arrivalGroup.setVisibility(View.VISIBLE);
                        }
                        statusInProgress = true;
                        logInProgressTime = formattedTime;
                        statusDecline = false;
                    } else if (orderLog.getStatus().equals(ORDER_STATUS.IN_REVIEW.getKey())) {
                        if (!tvDeliverydate.getText().toString().isEmpty()) {
                            arrivalGroup.setVisibility(View.VISIBLE);
                        }
                        statusInReview = true;
                        logInReviewTime = formattedTime;
                        statusDecline = false;
                    } else if (orderLog.getStatus().equals(ORDER_STATUS.DISPATCHED.getKey())) {
                        arrivalGroup.setVisibility(View.GONE);
                        statusDispatch = true;
                        logPendingDispatch = formattedTime;
                        statusDecline = false;
                    } else if (orderLog.getStatus().equals(ORDER_STATUS.DELIVERED.getKey())) {
                        arrivalGroup.setVisibility(View.GONE);
                        statusDeliver = true;
                        logDeliverTime = formattedTime;
                        statusDecline = false;
                    } else if (orderLog.getStatus().equals(ORDER_STATUS.CANCELLED.getKey())) {
                        arrivalGroup.setVisibility(View.GONE);
                        statusCancel = true;
                        logCancelledTime = formattedTime;
                        statusDecline = false;
                    } else if (orderLog.getStatus().equals(ORDER_STATUS.DECLINED.getKey())) {
                        arrivalGroup.setVisibility(View.GONE);
                        statusDecline = true;
                        logDeclinedTime = formattedTime;
                    }
                }
            } else {
                // Without logs, the single status implies each earlier step; for example,
                // IN_PROGRESS sets pending, confirmed and in-progress. DISPATCHED and DELIVERED
                // skip in-review, so that row is hidden. An unknown status leaves every flag off,
                // and all times stay empty in this branch.
                if (order.getStatus().equals(ORDER_STATUS.CANCELLED.getKey())) {
                    statusCancel = true;
                } else if (order.getStatus().equals(ORDER_STATUS.DECLINED.getKey())) {
                    statusDecline = true;
                } else if (order.getStatus().equals(ORDER_STATUS.PENDING.getKey())) {
                    statusPending = true;
                } else if (order.getStatus().equals(ORDER_STATUS.CONFIRMED.getKey())) {
                    statusPending = true;
                    statusConfirmed = true;
                } else if (order.getStatus().equals(ORDER_STATUS.IN_PROGRESS.getKey())) {
                    statusPending = true;
                    statusConfirmed = true;
                    statusInProgress = true;
                } else if (order.getStatus().equals(ORDER_STATUS.IN_REVIEW.getKey())) {
                    statusPending = true;
                    statusConfirmed = true;
                    statusInProgress = true;
                    statusInReview = true;
                } else if (order.getStatus().equals(ORDER_STATUS.DISPATCHED.getKey())) {
                    statusPending = true;
                    statusConfirmed = true;
                    statusInProgress = true;
                    statusDispatch = true;
                } else if (order.getStatus().equals(ORDER_STATUS.DELIVERED.getKey())) {
                    statusPending = true;
                    statusConfirmed = true;
                    statusInProgress = true;
                    statusDispatch = true;
                    statusDeliver = true;
                }
            }

            // Config Cancel Order Button
            if ((statusPending || statusConfirmed) && (!statusInProgress && !statusInReview && !statusDecline && !statusDispatch && !statusCancel && !statusDeliver)) {
                btnCancelOrder.setVisibility(View.VISIBLE);
            } else {
                btnCancelOrder.setVisibility(View.GONE);
            }

            if (statusDeliver) {
                ratingBarGroup.setVisibility(View.VISIBLE);
            }
            // Cancel is checked before decline. Either one hides logCancelDeclineHideGroup and
            // reuses the pending row's icon, label and time for that entry, leaving the other rows
            // untouched.
            if (statusCancel) {
                logCancelDeclineHideGroup.setVisibility(View.GONE);
                ivLogPending.setImageResource(R.drawable.ic_log_cancelled);
                tvLogPending.setText(getString(R.string.txt_order_cancelled));
                tvLogPendingTime.setText(logCancelledTime);
            } else if (statusDecline) {
                logCancelDeclineHideGroup.setVisibility(View.GONE);
                ivLogPending.setImageResource(R.drawable.ic_log_cancelled);
                tvLogPending.setText(getString(R.string.txt_order_declined));
                tvLogPendingTime.setText(logDeclinedTime);
            } else {
                // Each remaining step gets a done or pending icon, and its time text is written
                // only when the step was reached.
                if (statusPending) {
                    tvLogPendingTime.setText(logPendingTime);
                    ivLogPending.setImageResource(R.drawable.ic_log_done);
                } else {
                    ivLogPending.setImageResource(R.drawable.ic_log_pending);
                }

                if (statusConfirmed) {
                    tvLogConfirmTime.setText(logConfirmTime);
                    ivLogConfirmed.setImageResource(R.drawable.ic_log_done);
                } else {
                    ivLogConfirmed.setImageResource(R.drawable.ic_log_pending);
                }

                if (statusInProgress) {
                    tvLogInProgressTime.setText(logInProgressTime);
                    ivLogInProgress.setImageResource(R.drawable.ic_log_done);
                } else {
                    ivLogInProgress.setImageResource(R.drawable.ic_log_pending);
                }

                // In-review is an optional step: its whole group is shown or hidden instead of its
                // icon being switched.
                if (statusInReview) {
                    tvLogInReviewTime.setText(logInReviewTime);
                    logReviewGroup.setVisibility(View.VISIBLE);
                } else {
                    logReviewGroup.setVisibility(View.GONE);
                }

                if (statusDispatch) {
                    tvLogDispatchTime.setText(logPendingDispatch);
                    ivLogDispatch.setImageResource(R.drawable.ic_log_done);
                } else {
                    ivLogDispatch.setImageResource(R.drawable.ic_log_pending);
                }

                if (statusDeliver) {
                    tvLogDeliverTime.setText(logDeliverTime);
                    ivLogDeliver.setImageResource(R.drawable.ic_log_done);
                } else {
                    ivLogDeliver.setImageResource(R.drawable.ic_log_pending);
                }
            }

            tvOrderPriceType.setText(order.getPaymentStatusMessage());
            // Final say on arrivalGroup: it is shown exactly when a delivery date text is present,
            // whatever the status loop set above.
            if (tvDeliverydate.getText().toString().isEmpty()) {
                arrivalGroup.setVisibility(View.GONE);
            } else {
                arrivalGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wired to btnCancelOrder by the generated binding, and needs a non-null order. A PENDING
     * order adds OrderCancelWithReason over the activity's content root with an empty argument
     * bundle, on the back stack so Back removes it. Any other status, such as CONFIRMED, gets the
     * contact dialog instead.
     */
    @OnClick
    public void actionCancelOrder() {
        if (order.getStatus().equals(ORDER_STATUS.PENDING.getKey())) {

            try {
                FragmentManager mSupportFragmentManager = getSupportFragmentManager();
                Fragment fragment;
                fragment = new OrderCancelWithReason();
                Bundle b = new Bundle();
                fragment.setArguments(b);
                FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.add(android.R.id.content, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } catch (Exception e) {
                // A failed transaction, such as a commit after state has been saved, is recorded
                // instead of crashing.
                CrashReporter.getInstance().recordError(e);
            }
        } else {
            // Show Cancel Order Dialog
            showCancelDialog();
        }
    }

    /**
     * Receives the reason chosen (or typed) in OrderCancelWithReason and asks the server to
     * cancel the order with it; OrderDetailCallback shows the answer and loads the order again.
     */
    public void feedbackFromDialogue(String reason) {
        if (order == null) {
            return;
        }
        AppController.getInstance().trackEvent("Order", "Cancel", reason);
        CrashReporter.getInstance().logMessage("Order Cancel Requested");
        // Progress is shown before the request is queued and is not hidden anywhere in this
        // method. The callback receives this activity.
        showProgress();
        // Built with Gson's JsonObject rather than org.json, and sent as the request body with
        // order_id and reason fields.
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("order_id", order.getOrderId());
        params.addProperty("reason", reason);
        ApiClient.getInstance().retrofit.create(ApiService.class).cancelOrder(params).enqueue(new app.listeners.OrderDetailCallback(this));
    }

    @Override
    public void onRatingResult(int row_index, int value) {
        // row_index is ignored. The value is stored on the order and mirrored on the bar, so a
        // non-null order is required.
        order.setRating(value);
        orderRatingBar.setRating(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled while the base class's onCreate runs.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this, getWindow().getDecorView());

        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(getString(R.string.title_order_detail));

        // Only en and ur are handled. ur mirrors the en margins by swapping which edge each
        // 15-pixel guideline offset counts from; any other locale keeps the layout's own guideline
        // values.
        if (appSession.prefs.getSelectedLocale().equalsIgnoreCase(
            "en")) {
            mGuidlineLeft.setGuidelineBegin(15);
            mGuidlineRight.setGuidelineEnd(15);
        } else if (appSession.prefs.getSelectedLocale().equalsIgnoreCase(
            "ur")) {
            mGuidlineLeft.setGuidelineEnd(15);
            mGuidlineRight.setGuidelineBegin(15);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A null order extra still passes hasExtra, leaving order null and orderId 0 until
            // order_id is read below.
            if (intent.hasExtra("order")) {
                Order extraOrder = (Order) getIntent().getSerializableExtra("order");
                order = extraOrder;
                orderId = extraOrder != null ? extraOrder.getOrderId() : 0;
            }
            // order_id, when present, overrides the id taken from the order, but loadOrderDetail
            // still prefers a non-null order's own id.
            if (intent.hasExtra("order_id")) {
                orderId = intent.getIntExtra("order_id", DEFAULT_VALUE);
            }
        }

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new OrderDetailRefreshListener(this));

        orderRatingBar.setOnTouchListener(new OrderRatingTouchListener(this));

        // The load is asynchronous, so the bindOrder call right after it shows the intent's order
        // at once (nothing if that is null), and the success callback binds again with server
        // data.
        loadOrderDetail();
        bindOrder(order);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar's home button, shown with the close icon, leaves through
                // navigateUpOrFinish.
                navigateUpOrFinish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackSearch("OrderDetailScreen");
        CrashReporter.getInstance().logMessage("Order Detail View");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only delegates, so order and orderId are not stored here. After recreation, onCreate
        // reads them from the intent again and reloads.
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
