/*
 * Lists subscription benefits: onCreateViewHolder inflates one of two row layouts chosen by
 * layoutType, and onBindViewHolder copies each model's title and detail into the row and picks an
 * icon by position. The same layoutType applies to every row, so one list never mixes the two
 * layouts.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.SubscriptionBenifitsModel;

import java.util.List;

public class SubscriptionBenifitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SubscriptionBenifitsModel> benefits;
    // Selects the row layout: 1 or 2
    public int layoutType;

    public SubscriptionBenifitsAdapter(List<SubscriptionBenifitsModel> list, Context context, int layoutType) {
        this.benefits = list;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return this.benefits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SubscriptionBenifitsVieHolder subscriptionBenifitsVieHolder = (SubscriptionBenifitsVieHolder) viewHolder;
        SubscriptionBenifitsModel subscriptionBenifitsModel = this.benefits.get(i);
        subscriptionBenifitsVieHolder.textViewTitle.setText(subscriptionBenifitsModel.getTitle());
        subscriptionBenifitsVieHolder.textViewDetail.setText(subscriptionBenifitsModel.getDetail());
        // Only the first three positions get an icon (people, check, time); from position 3 on,
        // the image view keeps whatever drawable it already had, from the layout or from a
        // recycled row.
        if (i == 0) {
            subscriptionBenifitsVieHolder.imageView.setImageResource(R.drawable.ic_subscription_people);
        } else if (i == 1) {
            subscriptionBenifitsVieHolder.imageView.setImageResource(R.drawable.ic_check_circular_button);
        } else if (i == 2) {
            subscriptionBenifitsVieHolder.imageView.setImageResource(R.drawable.ic_subscription_time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SubscriptionBenifitsVieHolder subscriptionBenifitsVieHolder;
        int type = this.layoutType;
        // Type 1 inflates row_item_benifits and type 2 inflates row_item_benifits_via; any other
        // value hands the parent ViewGroup itself to the holder instead of an inflated row, so
        // binding searches the parent for the three ids.
        if (type == 1) {
            subscriptionBenifitsVieHolder = new SubscriptionBenifitsVieHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_benifits, viewGroup, false));
        } else if (type == 2) {
            subscriptionBenifitsVieHolder = new SubscriptionBenifitsVieHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_benifits_via, viewGroup, false));
        } else {
            subscriptionBenifitsVieHolder = new SubscriptionBenifitsVieHolder(viewGroup);
        }
        return subscriptionBenifitsVieHolder;
    }

    public class SubscriptionBenifitsVieHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivBenifits)
        public ImageView imageView;
        @BindView(R.id.textViewDetail)
        public TextView textViewDetail;
        @BindView(R.id.textViewTitle)
        public TextView textViewTitle;


        /**
         * ButterKnife.bind fills the three annotated fields from the given view, so they are set
         * once the constructor returns.
         */
        public SubscriptionBenifitsVieHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
