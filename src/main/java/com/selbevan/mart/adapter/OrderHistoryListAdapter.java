/*
 * Drives the order history list. A RecyclerView adapter fills one row per Order from a shared
 * list, and its inner holder wires the row's taps. onBindViewHolder decides visibility and text
 * from the order's ticket, retry, rating, payment-mode and status fields. The holder's listeners
 * are set once at creation and read the order at the current position when tapped. Depending on
 * the tap they open another activity, start a payment, send a not-delivered report through
 * ApiService, or notify OrderActionCallback. Listeners cast the host to OrderHistoryActivity and
 * the context to RatingDialog.ResultListener, so both must be of those types.
 */
package com.selbevan.mart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import telenor.com.ep_v1_sdk.EasypaySdk;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.MySupportTickets;
import com.selbevan.mart.activity.OrderDetailActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.activity.OrderReceiptActivity;
import com.selbevan.mart.activity.SupportTicketDetail;
import com.selbevan.mart.models.Order;
import com.selbevan.mart.models.Order.ORDER_STATUS;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import app.feedback.RatingDialog;
import app.listeners2.OrderHistoryCallback;
import app.listeners3.SortListener;
import app.listeners3.TimerListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;
import common.util.CommonUtils;

public class OrderHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference from the constructor, not copied, so the caller and the adapter share
     * one list. Bind and most click handlers index it by the holder's position at that moment.
     */
    public ArrayList<Order> orders;
    public Context context;
    public TimerListener imageLoader;
    public SortListener host;
    public ApiService apiService;
    public AppSession session;
    public EasypaySdk paymentHelper;
    /**
     * Receives the position when a row's Yes radio is checked. It is called without a null check,
     * so it must be set before a user can check Yes.
     */
    public OrderActionCallback callback;

    public OrderHistoryListAdapter(Context context, ArrayList<Order> arrayList, TimerListener imageLoader, SortListener sortListener, OrderActionCallback callback) {
        this.orders = arrayList;
        this.context = context;
        this.imageLoader = imageLoader;
        this.host = sortListener;
        this.session = AppSession.initialize(context);
        // One payment SDK object per adapter, reused by the retry button of whichever row is
        // tapped.
        paymentHelper = new EasypaySdk();
        // Built from the shared Retrofit instance. The not-delivered report is the only request
        // this adapter sends through it.
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder gets its own newly inflated row view. The holder's constructor binds widgets
        // and listeners once, so onBindViewHolder only has to set data.
        View inflate = CommonUtils.inflate(viewGroup, 2131558815, viewGroup, false);
        return new OrderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        // getAdapter() is this same adapter, so this is orders.get(i). Each decision below sets
        // visibility in every branch, so a recycled holder does not keep the previous order's
        // state.
        Order currentOrder = orderViewHolder.getAdapter().orders.get(i);
        // Only the date part is kept; the target pattern drops the time in the source string.
        orderViewHolder.tvOrderDate.setText(AppUtils.getInstance().reformatDate(currentOrder.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
        // findProblemUi is hidden in all three branches, so a row whose report panel was open
        // collapses when it is rebound.
        if (currentOrder.getCanCreateTicket() == 1) {
            CommonUtils.setTextFromResource(orderViewHolder.getAdapter().context, 2131887077, orderViewHolder.needHelp);
            orderViewHolder.needHelp.setVisibility(View.VISIBLE);
            orderViewHolder.findProblemUi.setVisibility(View.GONE);
        } else if (currentOrder.getCanCreateTicket() == 0 && currentOrder.getComplaintTicketId() != 0) {
            orderViewHolder.needHelp.setVisibility(View.VISIBLE);
            CommonUtils.setTextFromResource(orderViewHolder.getAdapter().context, 2131886933, orderViewHolder.needHelp);
            orderViewHolder.findProblemUi.setVisibility(View.GONE);
        } else {
            orderViewHolder.needHelp.setVisibility(View.GONE);
            orderViewHolder.findProblemUi.setVisibility(View.GONE);
        }
        // Checked after the ticket branches so the global flag wins: with it off, the help button
        // stays hidden whatever the order says.
        if (!AppSession.customerServiceEnabled) {
            orderViewHolder.needHelp.setVisibility(View.GONE);
        }
        orderViewHolder.tvOrderId.setText(currentOrder.getDisplayId());

        // Only these five open statuses show the tracking group; the retry button sits inside that
        // branch, so closed orders always hide it.
        if (currentOrder.getStatus().equals(ORDER_STATUS.PENDING.getKey()) || currentOrder.getStatus().equals(ORDER_STATUS.CONFIRMED.getKey()) || currentOrder.getStatus().equals(ORDER_STATUS.IN_PROGRESS.getKey()) || currentOrder.getStatus().equals(ORDER_STATUS.IN_REVIEW.getKey()) || currentOrder.getStatus().equals(ORDER_STATUS.DISPATCHED.getKey())) {
            orderViewHolder.trackGroup.setVisibility(View.VISIBLE);
            // Only retry == 1 shows the button, and the payment-mode check at the end of this
            // method can still hide it.
            if (currentOrder.getRetry() == 1) {
                orderViewHolder.tvRetryButton.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.tvRetryButton.setVisibility(View.GONE);
            }
        } else {
            orderViewHolder.trackGroup.setVisibility(View.GONE);
            orderViewHolder.tvRetryButton.setVisibility(View.GONE);
        }

        // The bar shows when the order can be rated or already has a rating. For example, canRate
        // 0 with rating 0 hides it, while canRate 0 with rating 3 shows three stars.
        if (currentOrder.getCanRate() == 1) {
            orderViewHolder.orderRatingBar.setVisibility(View.VISIBLE);
            orderViewHolder.orderRatingBar.setRating((float) currentOrder.getRating());
        } else if (currentOrder.getCanRate() == 0 && currentOrder.getRating() > 0) {
            orderViewHolder.orderRatingBar.setVisibility(View.VISIBLE);
            orderViewHolder.orderRatingBar.setRating((float) currentOrder.getRating());
        } else {
            orderViewHolder.orderRatingBar.setVisibility(View.GONE);
        }
        // An unmatched status keeps color 0, which is fully transparent in Android's ARGB form,
        // and empty text, so the status label shows nothing.
        int color = 0;
        String orderStatus = "";

        // Matching uses each constant's key, while the label shown is the constant's toString().
        // The five open statuses share one color resource, delivered has its own, and declined and
        // cancelled share a third.
        if (currentOrder.getStatus().equals(ORDER_STATUS.PENDING.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131099835);
            orderStatus = ORDER_STATUS.PENDING.toString();
        } else if (currentOrder.getStatus().equals(ORDER_STATUS.CONFIRMED.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131099835);
            orderStatus = ORDER_STATUS.CONFIRMED.toString();
        } else if (currentOrder.getStatus().equals(ORDER_STATUS.IN_PROGRESS.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131099835);
            orderStatus = ORDER_STATUS.IN_PROGRESS.toString();
        } else if (currentOrder.getStatus().equals(ORDER_STATUS.IN_REVIEW.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131099835);
            orderStatus = ORDER_STATUS.IN_REVIEW.toString();
        } else if (currentOrder.getStatus().equals(ORDER_STATUS.DISPATCHED.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131099835);
            orderStatus = ORDER_STATUS.DISPATCHED.toString();
        } else if (currentOrder.getStatus().equals(ORDER_STATUS.DELIVERED.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131099686);
            orderStatus = ORDER_STATUS.DELIVERED.toString();
        } else if (currentOrder.getStatus().equals(ORDER_STATUS.DECLINED.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131100407);
            orderStatus = ORDER_STATUS.DECLINED.toString();
        } else if (currentOrder.getStatus().equals(ORDER_STATUS.CANCELLED.getKey())) {
            color = orderViewHolder.getAdapter().context.getResources().getColor(2131100407);
            orderStatus = ORDER_STATUS.CANCELLED.toString();
        }

        orderViewHolder.tvOrderStatus.setTextColor(color);
        orderViewHolder.tvOrderStatus.setText(orderStatus);

        // The total gets the Rs prefix and passes through the thousands formatter, whatever the
        // status.
        orderViewHolder.tvTotalPrice.setText(CommonUtils.newBuilder("Rs ").append(AppUtils.getInstance().formatWithThousands(currentOrder.getApplicationTotal())).toString());
        // The vendor name comes from a static session field, so every row shows the same name
        // regardless of the order.
        orderViewHolder.tvVendorName.setText(AppSession.vendorName);

        // Every path sets the payment status message; the branches differ only in retry handling.
        // The two wallet modes and card keep the retry visibility chosen above, compared
        // case-insensitively so CARD also matches. Any other mode hides the button, so a pending
        // order with retry 1 and such a mode shows no retry button.
        if (!currentOrder.getPaymentModde().equalsIgnoreCase("easypaisa/card") && !currentOrder.getPaymentModde().equalsIgnoreCase("easy_paisa")) {
            if (currentOrder.getPaymentModde().equalsIgnoreCase("card")) {
                orderViewHolder.tvOrderPriceType.setText(currentOrder.getPaymentStatusMessage());
            } else {
                orderViewHolder.tvOrderPriceType.setText(currentOrder.getPaymentStatusMessage());
                orderViewHolder.tvRetryButton.setVisibility(View.GONE);
            }
        } else {
            orderViewHolder.tvOrderPriceType.setText(currentOrder.getPaymentStatusMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before orders arrive.
        if (orders != null) {
            return orders.size();
        }
        return 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it
     * and reaches that adapter's list, session and payment SDK directly.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_date)
        public TextView tvOrderDate;
        @BindView(R.id.tv_order_id)
        public TextView tvOrderId;
        @BindView(R.id.tv_lbl_order_status)
        public TextView tvLblOrderStatus;
        @BindView(R.id.tv_lbl_track_order)
        public TextView tvLblTrackOrder;
        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R.id.tv_total_price)
        public TextView tvTotalPrice;
        @BindView(R.id.tv_vendor_name)
        public TextView tvVendorName;
        @BindView(R.id.order_rating_bar)
        public AppCompatRatingBar orderRatingBar;
        @BindView(R.id.group)
        public Group groupSorry;
        @BindView(R.id.radioButtonYes)
        public RadioButton radioButtonYes;
        @BindView(R.id.radioButtonNo)
        public RadioButton radioButtonNo;
        @BindView(R.id.tv_lbl_price_type)
        public AppCompatTextView tvLblPriceType;
        @BindView(R.id.tv_order_price_type)
        public AppCompatTextView tvOrderPriceType;
        @BindView(R.id.tv_retry_button)
        public TextView tvRetryButton;
        @BindView(R.id.track_Group)
        public Group trackGroup;
        @BindView(R.id.need_help)
        public Button needHelp;
        @BindView(R.id.find_problem_ui)
        public RelativeLayout findProblemUi;
        @BindView(R.id.groupView)
        public Group guestionGroup;
        @BindView(R.id.support_ticket)
        public Button supportTicket;
        @BindView(R.id.progress_bar)
        public ProgressBar progressBar;
        @BindView(R.id.iv_arrow)
        public ImageView ivArrow;

        public View rootView;

        /**
         * Returns the enclosing adapter. Listeners go through it to read the orders at the current
         * position.
         */
        final OrderHistoryListAdapter getAdapter() {
            return OrderHistoryListAdapter.this;
        }

        public OrderViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding. It must run before the
            // listener set-up below, which dereferences those fields.
            ButterKnife.bind(this, view);

            this.rootView = view;
            // Hides the help button at creation; onBindViewHolder applies the same rule on each
            // bind.
            if (!AppSession.customerServiceEnabled) {
                needHelp.setVisibility(View.GONE);
            }
            // Listeners are attached once per holder and look up the order at tap time rather than
            // capturing it. A recycled holder therefore acts on whatever order it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapter().host != null) {
                        Order currentOrder = getAdapter().orders.get(getLayoutPosition());
                        // host must be an OrderHistoryActivity; any other SortListener makes this
                        // cast throw.
                        Activity activity = (OrderHistoryActivity) getAdapter().host;
                        CrashReporter.getInstance().logMessage("Order History List Item Tapped");
                        // Catching here stops a failed launch from ending the app.
                        try {
                            activity.startActivity(OrderReceiptActivity.createIntent(activity, currentOrder, currentOrder.getOrderId()));
                        } catch (Exception e) {
                            // Report the order payload together with the failure
                            Throwable orderDump = new Throwable(new Gson().toJson(currentOrder));
                            CrashReporter.getInstance().recordError(e);
                            CrashReporter.getInstance().recordError(orderDump);
                        }
                    }
                }
            });

            // Opens the order detail screen rather than the receipt, and does nothing when host is
            // null, like the row tap.
            tvLblTrackOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapter().host != null) {
                        Order currentOrder = getAdapter().orders.get(getLayoutPosition());
                        Activity activity = (OrderHistoryActivity) getAdapter().host;
                        AppController.getInstance().trackEvent("Order", "Track", "");
                        activity.startActivity(OrderDetailActivity.newIntent(activity, currentOrder, currentOrder.getOrderId()));
                    }
                }
            });

            tvRetryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any mode other than card goes through the SDK. It is initialised with the
                    // total cast to int, which truncates, while startPayment receives
                    // Double.toString of the same total. A total of 1499.75 therefore gives 1499
                    // and "1499.75".
                    if (!getAdapter().orders.get(getAdapterPosition()).getPaymentModde().equalsIgnoreCase("card")) {
                        AppUtils.getInstance().initEasyPaySdk(paymentHelper, (int) getAdapter().orders.get(getLayoutPosition()).getApplicationTotal(), getAdapter().session.customer, getAdapter().orders.get(getLayoutPosition()).getDisplayId(), getAdapter().context, getAdapter().orders.get(getLayoutPosition()).getPaymentModde());
                        // A leading country code is dropped, so the number below gets a single
                        // leading "0".
                        String phoneNumber = session.customer.getPhone_number();
                        // For example, 921234 becomes 1234 and is sent as 01234. A number without
                        // the prefix, such as 3001, still gets a 0 added and is sent as 03001.
                        if (phoneNumber.startsWith("92")) {
                            phoneNumber = phoneNumber.substring(2);
                        }

                        // A missing email is sent as an empty string instead of null.
                        if (session.customer.getEmail() != null) {
                            paymentHelper.startPayment(context, session.customer.getEmail(), CommonUtils.newBuilder("0").append(phoneNumber).toString(), getAdapter().orders.get(getLayoutPosition()).getDisplayId(), Double.toString(getAdapter().orders.get(getLayoutPosition()).getApplicationTotal()));
                        } else {
                            paymentHelper.startPayment(context, "", CommonUtils.newBuilder("0").append(phoneNumber).toString(), getAdapter().orders.get(getLayoutPosition()).getDisplayId(), Double.toString(getAdapter().orders.get(getLayoutPosition()).getApplicationTotal()));
                        }
                    } else {
                        // For card payments, the order id is turned into a string and handed to
                        // the card selection helper instead of starting the SDK.
                        if (getAdapter().orders.get(getAdapterPosition()).getPaymentModde().equalsIgnoreCase("card")) {
                            AppUtils.getInstance().showMultipleCardSelection(CommonUtils.newBuilder("").append(getAdapter().orders.get(getAdapterPosition()).getOrderId()).toString(), context);
                        }
                    }
                }
            });

            needHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report panel in its first state: both radios unchecked, the
                    // question shown, progress and sorry views hidden, and the help button hidden.
                    // Unchecking fires the radio listeners with false, which they ignore, so the
                    // reset sends nothing.
                    if (getAdapter().orders.get(getAdapterPosition()).getCanCreateTicket() == 1) {
                        findProblemUi.setVisibility(View.VISIBLE);
                        radioButtonNo.setChecked(false);
                        radioButtonYes.setChecked(false);
                        guestionGroup.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        groupSorry.setVisibility(View.GONE);
                        needHelp.setVisibility(View.GONE);
                        AppController.getInstance().trackEvent("Help Center", "Report a Problem tap", "");
                    } else if (getAdapter().orders.get(getAdapterPosition()).getComplaintTicketId() != 0 && getAdapter().orders.get(getAdapterPosition()).getCanCreateTicket() == 0) {
                        OrderHistoryListAdapter adapter = getAdapter();
                        int complaintTicketId = adapter.orders.get(getAdapterPosition()).getComplaintTicketId();
                        Intent intent = new Intent(adapter.context, SupportTicketDetail.class);
                        intent.putExtra("ticket_id", complaintTicketId);
                        adapter.context.startActivity(intent);
                    }

                }
            });

            radioButtonYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a change to checked acts; the callback's implementer decides what
                    // confirming delivery does for that position.
                    if (b) {
                        getAdapter().callback.onHasDeliveryConfirmed(getAdapterPosition());
                        AppController.getInstance().trackEvent("Help Center", "order_delivered", "Yes");
                    }
                }
            });

            radioButtonNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        AppController.getInstance().trackEvent("Help Center", "order_delivered", "No");

                        // Asks the user to verify before anything is sent. Two callbacks are
                        // given: the first sends the report and the second cancels.
                        DialogHelper.getInstance().showThreeButtonDialog(context, context.getString(2131886408),
                                context.getString(2131886407),
                                context.getString(2131886185),
                                context.getString(2131886161),
                                null,
                                new DialogHelper.ButtonClickCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        OrderHistoryListAdapter adapter = getAdapter();
                                        // The position is read when the dialog button is pressed,
                                        // not when No was checked.
                                        int adapterPosition = getAdapterPosition();
                                        // Report the order as not delivered
                                        JsonObject params = new JsonObject();
                                        // The display id, not the numeric order id, names the
                                        // order in this request.
                                        params.addProperty("order_id", adapter.orders.get(adapterPosition).getDisplayId());
                                        params.addProperty("delivered", 0);
                                        progressBar.setVisibility(View.VISIBLE);
                                        // enqueue runs the request asynchronously and passes this
                                        // row's progress bar, sorry group and arrow to
                                        // OrderHistoryCallback. The question group is hidden at
                                        // once without waiting for the reply.
                                        adapter.apiService.generateTicket(params).enqueue(new OrderHistoryCallback(adapter, progressBar, groupSorry, ivArrow));
                                        guestionGroup.setVisibility(View.GONE);
                                        AppController.getInstance().trackEvent("Help Center", "Not delivered verify", "Verify tap");
                                    }
                                },
                                new DialogHelper.ButtonClickCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        // Unchecking No lets a later tap check it again and reopen
                                        // this dialog.
                                        radioButtonNo.setChecked(false);
                                        dialogInterface.dismiss();
                                        AppController.getInstance().trackEvent("Help Center", "Not delivered verify", "No issue tap");

                                    }
                                }, null, false);
                    }
                }
            });
            // Returning true consumes every touch, so the bar never changes its own stars; the
            // dialog below is the only way to rate.
            orderRatingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Acts once per gesture, when the finger lifts.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        Order order = getAdapter().orders.get(getLayoutPosition());
                        // Already-rated orders open nothing: rating 4 is ignored, while rating 0
                        // opens the dialog. context must implement RatingDialog.ResultListener, or
                        // the cast throws.
                        if (order.getRating() <= 0) {
                            RatingDialog.getInstance(getAdapter().context).show(order.getOrderId(), order.getAmount(), order.getDisplayId(), order.getDeliveryStartTime(), order.isTicketGeneratedFromReport(), session.prefs.getFeedbackList(), (RatingDialog.ResultListener) context);
                        }
                    }
                    return true;
                }
            });

            supportTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the ticket list without reference to the row's order.
                    Intent intent = new Intent(context, MySupportTickets.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Implemented by whoever creates the adapter. It is called with the adapter position when the
     * user says the order was delivered.
     */
    public interface OrderActionCallback {
        void onHasDeliveryConfirmed(int position);
    }
}
