/*
 * Shows each favourite list as a row with its title and product count, a horizontal strip of its
 * products, a view-all label and a delete icon. Binding a row builds a new
 * DealsAndSimilarListAdapter for that list's products and records it in dealsAdapters. It also
 * wires click listeners that receive this adapter plus the list or its position. One ApiService
 * made in the constructor is shared by every nested adapter.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.FavouriteListObject;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.FavouriteCartListener;
import app.listeners2.FavouriteDeleteClickListener;
import app.listeners2.FavouriteProductTapListener;
import app.listeners2.FavouriteViewAllClickListener;
import app.api.ApiClient;
import app.api.ApiService;

public class ShowFavouriteListAdapter extends RecyclerView.Adapter {

    /**
     * Receives the nested adapter made by each call to onBindViewHolder, in bind order.
     */
    public List<DealsAndSimilarListAdapter> dealsAdapters;

    public Context context;

    public List<FavouriteListObject> favouriteLists;

    public ApiService service;

    public ShowFavouriteListAdapter(Context context, List<FavouriteListObject> favouriteLists) {
        this.context = context;
        this.favouriteLists = favouriteLists;
        dealsAdapters = new ArrayList<>();
        service = ApiClient.getInstance().retrofit.create(ApiService.class);
    }

    @Override
    public int getItemCount() {
        // favouriteLists must not be null.
        return favouriteLists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_favourite_list_v1, parent, false);
        // Replaces the constructor's context with the parent's, so nested adapters and layout
        // managers built later use the hosting RecyclerView's context.
        context = parent.getContext();

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ViewHolder viewHolder = (ViewHolder) holder;
        FavouriteListObject favouriteList = favouriteLists.get(position);

        // A list named "Snacks" with three products shows as "Snacks (3)".
        String listName = favouriteList.listName + " (" + favouriteList.getProductList().size() + ")";

        viewHolder.favouriteListeName.setText(listName);


        // adapter for the products of this list

        final DealsAndSimilarListAdapter dealsAndSimilarListAdapter = new DealsAndSimilarListAdapter(context,
                favouriteList.getProductList(), new FavouriteCartListener(this, favouriteList,
                position), new FavouriteProductTapListener(this, favouriteList), service);



        viewHolder.recyclerView.setHasFixedSize(true);
        // The strip scrolls sideways. A fresh layout manager and adapter are set on every bind, so
        // a recycled row shows the products of the list it is now bound to.
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(manager);
        viewHolder.recyclerView.setAdapter(dealsAndSimilarListAdapter);


        // Only the final row gets a 100-pixel bottom margin, set through RelativeLayout parameters
        // that replace the row's own layout params.
        if (position == favouriteLists.size() - 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 100);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }



        viewHolder.tvLblDealViewAll.setOnClickListener(new FavouriteViewAllClickListener(this,
                favouriteList));

        dealsAdapters.add(dealsAndSimilarListAdapter);

        viewHolder.ivDeleteList.setOnClickListener(new FavouriteDeleteClickListener(this, position));
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.favourite_list_name)
        public AppCompatTextView favouriteListeName;

        @BindView(R.id.rv_deals)
        public RecyclerView recyclerView;

        @BindView(R.id.tv_lbl_deal_view_all)
        public AppCompatTextView tvLblDealViewAll;

        @BindView(R.id.iv_delete_list)
        public ImageView ivDeleteList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
