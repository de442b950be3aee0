/*
 * Copies view references from an inflated order-history row into the fields of
 * OrderHistoryListAdapter.OrderViewHolder, in the form ButterKnife binding classes take. The
 * holder's constructor calls ButterKnife.bind(this, view), which finds this class by name and runs
 * its constructor once per holder. The adapter's bind step and the holder's listeners then read
 * those fields. Nothing is stored in this class, so the holder alone owns the references
 * afterwards.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

/**
 * The holder never keeps the value that ButterKnife.bind returns; implementing Unbinder only lets
 * bind hand back an instance.
 */
public class OrderHistoryListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
   /**
    * Each line looks up one id under the row root with findRequiredView, which throws when the id
    * is absent and names the field in its message. castView then checks the view against the
    * field's declared type. A layout that lacks any of these ids, or holds another widget type
    * under one, therefore fails while the holder is built, not later during a click. The fields
    * are assigned directly, so they must stay non-private in the holder.
    */
   public OrderHistoryListAdapter$OrderViewHolder_ViewBinding(OrderHistoryListAdapter.OrderViewHolder holder, View view) {
      holder.tvOrderDate = Utils.castView(Utils.findRequiredView(view, R.id.tv_order_date, "field 'tvOrderDate'"), R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
      holder.tvOrderId = Utils.castView(Utils.findRequiredView(view, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
      holder.tvLblOrderStatus = Utils.castView(Utils.findRequiredView(view, R.id.tv_lbl_order_status, "field 'tvLblOrderStatus'"), R.id.tv_lbl_order_status, "field 'tvLblOrderStatus'", TextView.class);
      holder.tvOrderStatus = Utils.castView(Utils.findRequiredView(view, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
      holder.tvTotalPrice = Utils.castView(Utils.findRequiredView(view, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
      holder.tvVendorName = Utils.castView(Utils.findRequiredView(view, R.id.tv_vendor_name, "field 'tvVendorName'"), R.id.tv_vendor_name, "field 'tvVendorName'", TextView.class);
      holder.tvLblTrackOrder = Utils.castView(Utils.findRequiredView(view, R.id.tv_lbl_track_order, "field 'tvLblTrackOrder'"), R.id.tv_lbl_track_order, "field 'tvLblTrackOrder'", TextView.class);
      holder.orderRatingBar = Utils.castView(Utils.findRequiredView(view, R.id.order_rating_bar, "field 'orderRatingBar'"), R.id.order_rating_bar, "field 'orderRatingBar'", AppCompatRatingBar.class);
      holder.tvLblPriceType = Utils.castView(Utils.findRequiredView(view, R.id.tv_lbl_price_type, "field 'tvLblPriceType'"), R.id.tv_lbl_price_type, "field 'tvLblPriceType'", AppCompatTextView.class);
      holder.tvOrderPriceType = Utils.castView(Utils.findRequiredView(view, R.id.tv_order_price_type, "field 'tvOrderPriceType'"), R.id.tv_order_price_type, "field 'tvOrderPriceType'", AppCompatTextView.class);
      // The id is spelled with a capital G, and the lookup must match the resource name exactly.
      holder.trackGroup = Utils.castView(Utils.findRequiredView(view, R.id.track_Group, "field 'trackGroup'"), R.id.track_Group, "field 'trackGroup'", Group.class);
      holder.tvRetryButton = Utils.castView(Utils.findRequiredView(view, R.id.tv_retry_button, "field 'tvRetryButton'"), R.id.tv_retry_button, "field 'tvRetryButton'", TextView.class);
      holder.needHelp = Utils.castView(Utils.findRequiredView(view, R.id.need_help, "field 'needHelp'"), R.id.need_help, "field 'needHelp'", Button.class);
      holder.findProblemUi = Utils.castView(Utils.findRequiredView(view, R.id.find_problem_ui, "field 'findProblemUi'"), R.id.find_problem_ui, "field 'findProblemUi'", RelativeLayout.class);
      holder.radioButtonYes = Utils.castView(Utils.findRequiredView(view, R.id.radioButtonYes, "field 'radioButtonYes'"), R.id.radioButtonYes, "field 'radioButtonYes'", RadioButton.class);
      // groupSorry is read from the id named group, and guestionGroup further down from groupView,
      // so a field's name does not predict its id. The holder's @BindView annotations must stay in
      // step with these lines.
      holder.groupSorry = Utils.castView(Utils.findRequiredView(view, R.id.group, "field 'groupSorry'"), R.id.group, "field 'groupSorry'", Group.class);
      holder.radioButtonNo = Utils.castView(Utils.findRequiredView(view, R.id.radioButtonNo, "field 'radioButtonNo'"), R.id.radioButtonNo, "field 'radioButtonNo'", RadioButton.class);
      holder.guestionGroup = Utils.castView(Utils.findRequiredView(view, R.id.groupView, "field 'guestionGroup'"), R.id.groupView, "field 'guestionGroup'", Group.class);
      holder.supportTicket = Utils.castView(Utils.findRequiredView(view, R.id.support_ticket, "field 'supportTicket'"), R.id.support_ticket, "field 'supportTicket'", Button.class);
      holder.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      holder.ivArrow = Utils.castView(Utils.findRequiredView(view, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
   }

   public void unbind() {
   }
}
