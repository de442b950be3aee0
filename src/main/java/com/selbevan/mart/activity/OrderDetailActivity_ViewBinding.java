package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.R;

/**
 * Binds every view field of the activity by resource id. Each lookup names its field so that a
 * missing view or a wrong type fails with a message that names the field.
 */
public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // The base binding runs first and binds the views it declares itself.
        super(target, source);

        target.toolbar = o.b.c.a(o.b.c.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = o.b.c.a(o.b.c.b(source, R.id.titleToolbar, "field 'titleToolbar'"), R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
        target.tvOrderNo = o.b.c.a(o.b.c.b(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderDate = o.b.c.a(o.b.c.b(source, R.id.tv_order_date, "field 'tvOrderDate'"), R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvTotalPrice = o.b.c.a(o.b.c.b(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvDeliverySlot = o.b.c.a(o.b.c.b(source, R.id.tv_delivery_slot, "field 'tvDeliverySlot'"), R.id.tv_delivery_slot, "field 'tvDeliverySlot'", TextView.class);
        target.tvVendorName = o.b.c.a(o.b.c.b(source, R.id.tv_vendor_name, "field 'tvVendorName'"), R.id.tv_vendor_name, "field 'tvVendorName'", TextView.class);
        target.tvInstruction = o.b.c.a(o.b.c.b(source, R.id.tv_instruction, "field 'tvInstruction'"), R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
        target.orderRatingBar = o.b.c.a(o.b.c.b(source, R.id.orderRatingBar, "field 'orderRatingBar'"), R.id.orderRatingBar, "field 'orderRatingBar'", AppCompatRatingBar.class);
        target.ivLogPending = o.b.c.a(o.b.c.b(source, R.id.ivLogPending, "field 'ivLogPending'"), R.id.ivLogPending, "field 'ivLogPending'", ImageView.class);
        target.ivLogConfirmed = o.b.c.a(o.b.c.b(source, R.id.ivLogConfirmed, "field 'ivLogConfirmed'"), R.id.ivLogConfirmed, "field 'ivLogConfirmed'", ImageView.class);
        target.ivLogInProgress = o.b.c.a(o.b.c.b(source, R.id.ivLogInProgress, "field 'ivLogInProgress'"), R.id.ivLogInProgress, "field 'ivLogInProgress'", ImageView.class);
        target.ivLogInReview = o.b.c.a(o.b.c.b(source, R.id.ivLogInReview, "field 'ivLogInReview'"), R.id.ivLogInReview, "field 'ivLogInReview'", ImageView.class);
        target.ivLogDispatch = o.b.c.a(o.b.c.b(source, R.id.ivLogDispatch, "field 'ivLogDispatch'"), R.id.ivLogDispatch, "field 'ivLogDispatch'", ImageView.class);
        target.ivLogDeliver = o.b.c.a(o.b.c.b(source, R.id.ivLogDeliver, "field 'ivLogDeliver'"), R.id.ivLogDeliver, "field 'ivLogDeliver'", ImageView.class);
        target.tvLogPending = o.b.c.a(o.b.c.b(source, R.id.tvLogPending, "field 'tvLogPending'"), R.id.tvLogPending, "field 'tvLogPending'", TextView.class);
        target.tvLogPendingTime = o.b.c.a(o.b.c.b(source, R.id.tvLogPendingTime, "field 'tvLogPendingTime'"), R.id.tvLogPendingTime, "field 'tvLogPendingTime'", TextView.class);
        target.tvLogConfirmTime = o.b.c.a(o.b.c.b(source, R.id.tvLogConfirmTime, "field 'tvLogConfirmTime'"), R.id.tvLogConfirmTime, "field 'tvLogConfirmTime'", TextView.class);
        target.tvLogInProgressTime = o.b.c.a(o.b.c.b(source, R.id.tvLogInProgressTime, "field 'tvLogInProgressTime'"), R.id.tvLogInProgressTime, "field 'tvLogInProgressTime'", TextView.class);
        target.tvLogInReviewTime = o.b.c.a(o.b.c.b(source, R.id.tvLogInReviewTime, "field 'tvLogInReviewTime'"), R.id.tvLogInReviewTime, "field 'tvLogInReviewTime'", TextView.class);
        target.tvLogDispatchTime = o.b.c.a(o.b.c.b(source, R.id.tvLogDispatchTime, "field 'tvLogDispatchTime'"), R.id.tvLogDispatchTime, "field 'tvLogDispatchTime'", TextView.class);
        target.tvLogDeliverTime = o.b.c.a(o.b.c.b(source, R.id.tvLogDeliverTime, "field 'tvLogDeliverTime'"), R.id.tvLogDeliverTime, "field 'tvLogDeliverTime'", TextView.class);
        target.logReviewGroup = o.b.c.a(o.b.c.b(source, R.id.logReviewGroup, "field 'logReviewGroup'"), R.id.logReviewGroup, "field 'logReviewGroup'", Group.class);
        target.instructionGroup = o.b.c.a(o.b.c.b(source, R.id.instructionGroup, "field 'instructionGroup'"), R.id.instructionGroup, "field 'instructionGroup'", Group.class);
        target.logCancelDeclineHideGroup = o.b.c.a(o.b.c.b(source, R.id.logCancelDeclineHideGroup, "field 'logCancelDeclineHideGroup'"), R.id.logCancelDeclineHideGroup, "field 'logCancelDeclineHideGroup'", Group.class);
        target.ratingBarGroup = o.b.c.a(o.b.c.b(source, R.id.ratingBarGroup, "field 'ratingBarGroup'"), R.id.ratingBarGroup, "field 'ratingBarGroup'", Group.class);

        View view;
        // The cancel button is looked up once and used both for its field and for the click
        // handler. Its error text names both uses.
        view = o.b.c.b(source, R.id.btnCancelOrder, "field 'btnCancelOrder' and method 'actionCancelOrder'");
        target.btnCancelOrder = o.b.c.a(view, R.id.btnCancelOrder, "field 'btnCancelOrder'", Button.class);
        view.setOnClickListener(new o.b.b() {
            @Override
            public void a(View v) {
                // Clicks go straight to actionCancelOrder, which expects order to be set already.
                target.actionCancelOrder();
            }
        });

        target.mSwipeRefreshLayout = o.b.c.a(o.b.c.b(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mGuidlineLeft = o.b.c.a(o.b.c.b(source, R.id.mGuidlineLeft, "field 'mGuidlineLeft'"), R.id.mGuidlineLeft, "field 'mGuidlineLeft'", Guideline.class);
        target.mGuidlineRight = o.b.c.a(o.b.c.b(source, R.id.mGuidlineRight, "field 'mGuidlineRight'"), R.id.mGuidlineRight, "field 'mGuidlineRight'", Guideline.class);
        target.tvDeliverydate = o.b.c.a(o.b.c.b(source, R.id.tv_deliverydate, "field 'tvDeliverydate'"), R.id.tv_deliverydate, "field 'tvDeliverydate'", TextView.class);
        target.arrivalGroup = o.b.c.a(o.b.c.b(source, R.id.arrivalGroup, "field 'arrivalGroup'"), R.id.arrivalGroup, "field 'arrivalGroup'", Group.class);
        target.tvOrderPriceType = o.b.c.a(o.b.c.b(source, R.id.tvOrderPriceType, "field 'tvOrderPriceType'"), R.id.tvOrderPriceType, "field 'tvOrderPriceType'", TextView.class);
        target.tvLblOrderDate = o.b.c.a(o.b.c.b(source, R.id.tvLblOrderDate, "field 'tvLblOrderDate'"), R.id.tvLblOrderDate, "field 'tvLblOrderDate'", AppCompatTextView.class);
    }
}
