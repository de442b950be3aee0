/*
 * Shows referral entries, one row each with the referent's name and the reward amount. The
 * RecyclerView calls onCreateViewHolder to inflate a row, whose holder binds its two text views
 * through ButterKnife. It then calls onBindViewHolder to fill those views from the ReferralDetail
 * at that position.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.ReferralDetail;

import java.util.List;

public class ReferralListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is not reached with a
     * null list.
     */
    public List<ReferralDetail> details;

    public ReferralListAdapter(Context context, List<ReferralDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_oraer_detail_2, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;

        ReferralDetail detail = details.get(position);
        viewHolder.tvReferentName.setText(detail.getName());
        // The reward is appended to a fixed currency prefix, so a reward of 150 shows as " PKR
        // 150".
        viewHolder.tvReferralAmount.setText(" PKR "+detail.getReferentReward());
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_referent_name)
        public TextView tvReferentName;

        @BindView(R.id.tv_referral_amount)
        public TextView tvReferralAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
