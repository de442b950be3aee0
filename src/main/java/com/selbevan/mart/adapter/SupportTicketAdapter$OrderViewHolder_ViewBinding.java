/*
 * Fills the five text fields of a SupportTicketAdapter.OrderViewHolder from the row view: ticket
 * number, order id, issue tags, status and creation date. Each lookup requires the id to be
 * present and the view to be a TextView; otherwise ButterKnife throws while the holder is created.
 * unbind is empty, so the fields stay set.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class SupportTicketAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    public SupportTicketAdapter$OrderViewHolder_ViewBinding(SupportTicketAdapter.OrderViewHolder orderViewHolder, View view) {
        orderViewHolder.tvTicketNo = Utils.castView(Utils.findRequiredView(view, R.id.tv_ticket_no, "field 'tvTicketNo'"), R.id.tv_ticket_no, "field 'tvTicketNo'", TextView.class);
        orderViewHolder.tvOrderId = Utils.castView(Utils.findRequiredView(view, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        orderViewHolder.tvTicketIssue = Utils.castView(Utils.findRequiredView(view, R.id.tv_ticket_issue, "field 'tvTicketIssue'"), R.id.tv_ticket_issue, "field 'tvTicketIssue'", TextView.class);
        orderViewHolder.tvTicketStatus = Utils.castView(Utils.findRequiredView(view, R.id.tv_ticket_status, "field 'tvTicketStatus'"), R.id.tv_ticket_status, "field 'tvTicketStatus'", TextView.class);
        orderViewHolder.tvTicketGeneratedDate = Utils.castView(Utils.findRequiredView(view, R.id.tv_ticket_generated_date, "field 'tvTicketGeneratedDate'"), R.id.tv_ticket_generated_date, "field 'tvTicketGeneratedDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
