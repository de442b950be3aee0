/*
 * Shows brands in a RecyclerView, each row with its name, product count and picture.
 * onBindViewHolder builds an image address from the brand's slider image and hands it to
 * AppUtils.loadImage with placeholder drawables. It falls back to a fixed drawable when there is
 * no image. A tap on a row reports its adapter position to the PageListener given to the
 * constructor.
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

import com.selbevan.mart.models.Brand;

import java.util.List;

import app.listeners3.PageListener;
import app.session.AppUtils;

public class TopBrandsAdapter extends RecyclerView.Adapter {

    public List<Brand> brands;
    public PageListener listener;
    public Context context;

    public TopBrandsAdapter(List<Brand> brands, Context context, PageListener listener) {
        this.brands = brands;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopBrandsViewHolder holder = (TopBrandsViewHolder) viewHolder;

        Brand brand = brands.get(position);

        // Example: a brand named Foo whose products value is 12 shows as "Foo ( 12 )".
        holder.textViewName.setText(brand.getName() + " ( " + brand.getProducts() + " )");

        if (brand.getBrandSliderImage() != null && !brand.getBrandSliderImage().isEmpty()) {
            // Spaces are encoded as %20, so "my logo.png" becomes "my%20logo.png".
            String imageUrl = brand.getBrandSliderImage().replace(" ", "%20");
            // A value not starting with http is treated as a relative path and prefixed with a
            // fixed base address. Anything starting with http, including https, is used as is.
            if (!imageUrl.startsWith("http")) {
                imageUrl = "http://pictures.store.example/original/" + imageUrl;
            }

            AppUtils.getInstance().loadImage(context,
                    imageUrl,
                    holder.image, 2131231277, 2131231270);
        } else {
            holder.image.setImageResource(2131231228);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558480, parent, false);
        return new TopBrandsViewHolder(view);
    }

    public class TopBrandsViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131363536)
        public TextView textViewName;
        @BindView(2131362765)
        public ImageView image;

        public TopBrandsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be NO_POSITION (-1) if the item was removed before
                    // the tap is handled, and that value is passed on unchanged.
                    listener.onPageSelected(getAdapterPosition());
                }
            });
        }
    }
}
