/*
 * Shows past search terms as rows of shortened text. Each row hands its click to a
 * SearchHistoryClickListener built with this adapter and the row's position. The PageListener
 * passed in is kept in clickListener; the context argument is not stored.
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

import java.util.List;

import app.listeners2.SearchHistoryClickListener;
import app.listeners3.PageListener;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    public List<String> items;

    public PageListener clickListener;

    public SearchHistoryAdapter(List<String> items, Context context, PageListener clickListener) {

        this.items = items;
        this.clickListener = clickListener;

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items != null? items.size(): 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new searchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        searchHistoryViewHolder viewHolder = (searchHistoryViewHolder) holder;
        // Terms of 20 characters or more are cut to their first 20 and get "..." appended. A
        // 25-character term shows as 20 characters plus "...", and a term of exactly 20 also gains
        // the suffix.
        String itemName = items.get(position).length() >= 20 ? items.get(position).substring(0, 20) + "...": items.get(position);

        viewHolder.textViewNameCount.setText(itemName);
        // setPadding takes raw pixels, so this spacing does not scale with screen density.
        viewHolder.textViewNameCount.setPadding(40, 15, 40, 15);

        // The position is captured at bind time, and each rebind of a recycled row replaces the
        // previous listener.
        viewHolder.itemView.setOnClickListener(new SearchHistoryClickListener(this, position));
    }


    public class searchHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_name_count)
        public TextView textViewNameCount;

        public searchHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
