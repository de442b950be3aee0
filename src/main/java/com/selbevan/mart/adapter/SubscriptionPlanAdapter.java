/*
 * Lists subscription plans from row_subscription_plan: each bind shows the plan name, its price
 * and a struck-through pre-discount price, and wires the join button. There are two click paths.
 * The join button goes through SubscriptionPlanClickListener with the bound position, while a tap
 * on the whole row calls the QuantityListener's onQuantityChanged with the holder's current
 * adapter position.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.SubscriptionPlanModel;

import java.util.List;

import app.listeners3.QuantityListener;
import app.listeners2.SubscriptionPlanClickListener;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public QuantityListener listener;
    public List<SubscriptionPlanModel> plans;

    public SubscriptionPlanAdapter(List<SubscriptionPlanModel> list, Context context, QuantityListener quantityListener) {
        this.plans = list;
        this.listener = quantityListener;
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SubscriptionPlanViewHolder subscriptionPlanViewHolder = (SubscriptionPlanViewHolder) viewHolder;
        SubscriptionPlanModel subscriptionPlanModel = this.plans.get(i);
        subscriptionPlanViewHolder.textViewDuration.setText(subscriptionPlanModel.getName());
        subscriptionPlanViewHolder.textViewPrice.setText(subscriptionPlanModel.getPrice() + " PKR");
        // The crossed-out amount is getDiscountFees() + getPrice(); for numeric values, a price of
        // 500 with a discount of 100 shows "600 PKR". The inner parentheses make the addition
        // happen before " PKR" is appended.
        subscriptionPlanViewHolder.tvActualPrice.setText((subscriptionPlanModel.getDiscountFees() + subscriptionPlanModel.getPrice()) + " PKR");
        TextView textView = subscriptionPlanViewHolder.tvActualPrice;
        // ORs a flag into the current paint flags rather than replacing them, so any flags the
        // text view already had are kept.
        textView.setPaintFlags(textView.getPaintFlags() | 16);
        subscriptionPlanViewHolder.btnJoin.setOnClickListener(new SubscriptionPlanClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SubscriptionPlanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_subscription_plan, viewGroup, false));
    }

    public class SubscriptionPlanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnJoin)
        public Button btnJoin;
        @BindView(R.id.rlJoin)
        public RelativeLayout rlJoin;
        @BindView(R.id.textViewDuration)
        public TextView textViewDuration;
        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;
        @BindView(R.id.tvActualPrice)
        public TextView tvActualPrice;


        public SubscriptionPlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the adapter position at click time rather than capturing the bind
                    // position, so the reported index follows later inserts or moves.
                    SubscriptionPlanAdapter.this.listener.onQuantityChanged(SubscriptionPlanViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
