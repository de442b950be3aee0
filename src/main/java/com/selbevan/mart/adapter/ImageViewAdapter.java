/*
 * Shows a list of image URLs, loading one image per row. As a ListAdapter it holds its own items.
 * Lists given through submitList are compared using DIFF_CALLBACK to work out which rows changed.
 * onBindViewHolder loads the URL at each position through AppUtils into that row's ImageView.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.session.AppUtils;

public class ImageViewAdapter extends ListAdapter<String, ImageViewAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> urls;
    /**
     * Shared by every instance and passed to ListAdapter in the constructor, which uses it to
     * decide which rows to insert, remove or redraw when a new list is submitted.
     */
    public static final DiffUtil.ItemCallback<String> DIFF_CALLBACK = new DiffUtil.ItemCallback<String>() {

        // Two items have the same contents when their strings are equal.
        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem == newItem;
        }
    };

    public ImageViewAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.urls=urls;
        this.context=context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_viewmages, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URL is read from the adapter's current list at this position, not from the urls field.
        AppUtils.getInstance().loadImage(context, getItem(position), holder.imageView, 2131231277, 2131231270);
        // Logs each bound URL under a debug tag.
        Log.d("dsjlkls", getItem(position));


    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imageView)
        public ImageView imageView;
        /**
         * Binds imageView from the row layout through ButterKnife before any bind call uses it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }


}
