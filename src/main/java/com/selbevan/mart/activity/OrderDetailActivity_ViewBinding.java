/*
 * Connects the views of the order detail layout to OrderDetailActivity's public fields and the
 * cancel button's click to actionCancelOrder. ButterKnife.bind in onCreate finds this class by the
 * activity's name. Each view is looked up by id under the given source view and cast to its
 * field's type in one step, after the base binding's constructor has run. Every lookup is
 * required, so the layout must contain each of these ids with a matching widget type, or
 * construction throws before the activity can use any field.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Extends the base activity's binding, so any views it binds are set by super before these.
 */
public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * source is the decor view passed from onCreate, and target is the activity whose fields are
     * filled.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        super(target, source);

        // findRequiredView throws when the id is absent and castView throws when the view has
        // another class. The quoted field descriptions only feed those error messages.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'"), R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
        target.tvOrderNo = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'"), R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvTotalPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvDeliverySlot = Utils.castView(Utils.findRequiredView(source, R.id.tv_delivery_slot, "field 'tvDeliverySlot'"), R.id.tv_delivery_slot, "field 'tvDeliverySlot'", TextView.class);
        target.tvVendorName = Utils.castView(Utils.findRequiredView(source, R.id.tv_vendor_name, "field 'tvVendorName'"), R.id.tv_vendor_name, "field 'tvVendorName'", TextView.class);
        target.tvInstruction = Utils.castView(Utils.findRequiredView(source, R.id.tv_instruction, "field 'tvInstruction'"), R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
        // Cast to AppCompatRatingBar to match the field's declared type.
        target.orderRatingBar = Utils.castView(Utils.findRequiredView(source, R.id.orderRatingBar, "field 'orderRatingBar'"), R.id.orderRatingBar, "field 'orderRatingBar'", AppCompatRatingBar.class);
        target.ivLogPending = Utils.castView(Utils.findRequiredView(source, R.id.ivLogPending, "field 'ivLogPending'"), R.id.ivLogPending, "field 'ivLogPending'", ImageView.class);
        target.ivLogConfirmed = Utils.castView(Utils.findRequiredView(source, R.id.ivLogConfirmed, "field 'ivLogConfirmed'"), R.id.ivLogConfirmed, "field 'ivLogConfirmed'", ImageView.class);
        target.ivLogInProgress = Utils.castView(Utils.findRequiredView(source, R.id.ivLogInProgress, "field 'ivLogInProgress'"), R.id.ivLogInProgress, "field 'ivLogInProgress'", ImageView.class);
        target.ivLogInReview = Utils.castView(Utils.findRequiredView(source, R.id.ivLogInReview, "field 'ivLogInReview'"), R.id.ivLogInReview, "field 'ivLogInReview'", ImageView.class);
        target.ivLogDispatch = Utils.castView(Utils.findRequiredView(source, R.id.ivLogDispatch, "field 'ivLogDispatch'"), R.id.ivLogDispatch, "field 'ivLogDispatch'", ImageView.class);
        target.ivLogDeliver = Utils.castView(Utils.findRequiredView(source, R.id.ivLogDeliver, "field 'ivLogDeliver'"), R.id.ivLogDeliver, "field 'ivLogDeliver'", ImageView.class);
        target.tvLogPending = Utils.castView(Utils.findRequiredView(source, R.id.tvLogPending, "field 'tvLogPending'"), R.id.tvLogPending, "field 'tvLogPending'", TextView.class);
        target.tvLogPendingTime = Utils.castView(Utils.findRequiredView(source, R.id.tvLogPendingTime, "field 'tvLogPendingTime'"), R.id.tvLogPendingTime, "field 'tvLogPendingTime'", TextView.class);
        target.tvLogConfirmTime = Utils.castView(Utils.findRequiredView(source, R.id.tvLogConfirmTime, "field 'tvLogConfirmTime'"), R.id.tvLogConfirmTime, "field 'tvLogConfirmTime'", TextView.class);
        target.tvLogInProgressTime = Utils.castView(Utils.findRequiredView(source, R.id.tvLogInProgressTime, "field 'tvLogInProgressTime'"), R.id.tvLogInProgressTime, "field 'tvLogInProgressTime'", TextView.class);
        target.tvLogInReviewTime = Utils.castView(Utils.findRequiredView(source, R.id.tvLogInReviewTime, "field 'tvLogInReviewTime'"), R.id.tvLogInReviewTime, "field 'tvLogInReviewTime'", TextView.class);
        target.tvLogDispatchTime = Utils.castView(Utils.findRequiredView(source, R.id.tvLogDispatchTime, "field 'tvLogDispatchTime'"), R.id.tvLogDispatchTime, "field 'tvLogDispatchTime'", TextView.class);
        target.tvLogDeliverTime = Utils.castView(Utils.findRequiredView(source, R.id.tvLogDeliverTime, "field 'tvLogDeliverTime'"), R.id.tvLogDeliverTime, "field 'tvLogDeliverTime'", TextView.class);
        // These Group fields are ConstraintLayout groups, whose visibility bindOrder switches to
        // show or hide several views together.
        target.logReviewGroup = Utils.castView(Utils.findRequiredView(source, R.id.logReviewGroup, "field 'logReviewGroup'"), R.id.logReviewGroup, "field 'logReviewGroup'", Group.class);
        target.instructionGroup = Utils.castView(Utils.findRequiredView(source, R.id.instructionGroup, "field 'instructionGroup'"), R.id.instructionGroup, "field 'instructionGroup'", Group.class);
        target.logCancelDeclineHideGroup = Utils.castView(Utils.findRequiredView(source, R.id.logCancelDeclineHideGroup, "field 'logCancelDeclineHideGroup'"), R.id.logCancelDeclineHideGroup, "field 'logCancelDeclineHideGroup'", Group.class);
        target.ratingBarGroup = Utils.castView(Utils.findRequiredView(source, R.id.ratingBarGroup, "field 'ratingBarGroup'"), R.id.ratingBarGroup, "field 'ratingBarGroup'", Group.class);

        // The cancel button is looked up once and used both for its field and for its click
        // listener, which is why its description names both.
        View view;
        view = Utils.findRequiredView(source, R.id.btnCancelOrder, "field 'btnCancelOrder' and method 'actionCancelOrder'");
        target.btnCancelOrder = Utils.castView(view, R.id.btnCancelOrder, "field 'btnCancelOrder'", Button.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap calls actionCancelOrder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionCancelOrder();
            }
        });

        // The swipe layout's spinner is started by a swipe and stopped by each callback overridden
        // in loadOrderDetail.
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Both guidelines get their offsets from the selected locale in onCreate.
        target.mGuidlineLeft = Utils.castView(Utils.findRequiredView(source, R.id.mGuidlineLeft, "field 'mGuidlineLeft'"), R.id.mGuidlineLeft, "field 'mGuidlineLeft'", Guideline.class);
        target.mGuidlineRight = Utils.castView(Utils.findRequiredView(source, R.id.mGuidlineRight, "field 'mGuidlineRight'"), R.id.mGuidlineRight, "field 'mGuidlineRight'", Guideline.class);
        // The text of tvDeliverydate decides arrivalGroup's visibility in bindOrder.
        target.tvDeliverydate = Utils.castView(Utils.findRequiredView(source, R.id.tv_deliverydate, "field 'tvDeliverydate'"), R.id.tv_deliverydate, "field 'tvDeliverydate'", TextView.class);
        target.arrivalGroup = Utils.castView(Utils.findRequiredView(source, R.id.arrivalGroup, "field 'arrivalGroup'"), R.id.arrivalGroup, "field 'arrivalGroup'", Group.class);
        target.tvOrderPriceType = Utils.castView(Utils.findRequiredView(source, R.id.tvOrderPriceType, "field 'tvOrderPriceType'"), R.id.tvOrderPriceType, "field 'tvOrderPriceType'", TextView.class);
        target.tvLblOrderDate = Utils.castView(Utils.findRequiredView(source, R.id.tvLblOrderDate, "field 'tvLblOrderDate'"), R.id.tvLblOrderDate, "field 'tvLblOrderDate'", AppCompatTextView.class);
    }
}
