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

import m.x.a.i;
import m.x.a.o_2;

import app.session.AppUtils;

/**
 * Shows image URLs using the diff callback below to compare items.
 */
public class ImageViewAdapter extends o_2<String, ImageViewAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> urls;
    public static final i.e<String> DIFF_CALLBACK = new i.e<String>() {

        // Two items are treated as the same when their strings are equal.
        @Override
        public boolean a(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        // This check compares references, not string contents.
        @Override
        public boolean b(String oldItem, String newItem) {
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
        // The URL is read from a_4.g at this position, not from the adapter's own list.
        AppUtils.getInstance().setglideimage_cat(context, a_4.g.get(position),holder.imageView);
        Log.d("dsjlkls", a_4.g.get(position));


    }


    /**
     * Holds one image view. Its click handler does nothing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imageView)
        public ImageView imageView;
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
