/*
 * Lists support tickets from row_ticket: each bind writes the ticket's id, order id, joined tags,
 * status and formatted creation date into the row, and colors the status text through AppUtils.
 * Tapping a row reports its layout position to the QuantityListener, when one was given.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.SupportTicketModel;

import java.util.ArrayList;

import app.listeners3.QuantityListener;
import app.session.AppUtils;

public class SupportTicketAdapter extends RecyclerView.Adapter<SupportTicketAdapter.OrderViewHolder> {

    public ArrayList<SupportTicketModel> tickets;
    public Context context;
    public QuantityListener listener;

    public SupportTicketAdapter(Context context, ArrayList<SupportTicketModel> tickets, QuantityListener listener) {
        this.tickets = tickets;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null ticket list counts as zero rows rather than failing.
        return tickets != null ? tickets.size() : 0;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        SupportTicketModel ticket = tickets.get(position);
        // Tags are joined with " , ", so the tags late and damaged become "late , damaged"; no
        // tags give an empty string.
        String tagText = TextUtils.join(" , ", ticket.tags);

        holder.tvTicketNo.setText(" " + ticket.id);
        holder.tvOrderId.setText(" " + ticket.OrderId);
        holder.tvTicketIssue.setText(" " + tagText);
        holder.tvTicketStatus.setText(" " + ticket.status);
        // The creation date goes through AppUtils.formatDate with the pattern MM/dd/yyyy, month
        // first.
        holder.tvTicketGeneratedDate.setText(" " + AppUtils.getInstance().formatDate(ticket.created_at, "MM/dd/yyyy"));
        // The status color is applied after the status text is set, and it is based on the same
        // status value.
        AppUtils.getInstance().setStatusColor(context, holder.tvTicketStatus, ticket.status);

    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ticket, parent, false));
    }


    public class OrderViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_ticket_no)
        public TextView tvTicketNo;
        @BindView(R.id.tv_order_id)
        public TextView tvOrderId;
        @BindView(R.id.tv_ticket_issue)
        public TextView tvTicketIssue;
        @BindView(R.id.tv_ticket_status)
        public TextView tvTicketStatus ;
        @BindView(R.id.tv_ticket_generated_date)
        public TextView tvTicketGeneratedDate ;


        public View rootView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
            // The listener is optional: with a null listener, row taps do nothing.
            // getLayoutPosition gives the row's position as currently laid out.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onQuantityChanged(getLayoutPosition());
                    }
                }
            });
        }
    }
}
