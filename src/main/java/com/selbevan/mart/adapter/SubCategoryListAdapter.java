/*
 * Shows sub-categories as grid cells: onCreateViewHolder inflates a row_category cell, and
 * onBindViewHolder stores the Category on the holder, loads its image, picks the localized name
 * from the saved locale, hides dividers at row and list ends, and attaches a click listener. The
 * divider logic treats every three cells as one row, and the click handler receives this adapter,
 * the holder and the bound position.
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
import com.selbevan.mart.fragments.CategoryListFragment;
import com.selbevan.mart.models.Category;

import java.util.List;

import app.listeners2.SubCategoryClickListener;
import app.session.AppSession;
import app.session.AppUtils;

public class SubCategoryListAdapter extends RecyclerView.Adapter<SubCategoryListAdapter.ViewHolder> {

    public final CategoryListFragment.OnCategoryListInteractionListener listener;
    public Context context;
    public List<Category> categories;
    public Category parentCategory;
    public AppSession appSession;

    public SubCategoryListAdapter(Context context, Category parentCategory, List<Category> categories, CategoryListFragment.OnCategoryListInteractionListener listener) {
        this.categories = categories;
        this.parentCategory = parentCategory;
        this.listener = listener;
        this.context = context;
        // The session's prefs supply the selected locale that is read on every bind.
        this.appSession = AppSession.initialize(context);
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.category = categories.get(position);

        // The small placeholder shows while the image loads, the small error image if it fails.
        AppUtils.getInstance().loadImage(context, holder.category.getImageUrl(), holder.ivCategory, R.drawable.ic_image_placeholder_small, R.drawable.ic_image_error_small);

        // An empty locale or "en" in any case shows the default name; any other non-empty locale
        // shows the Urdu name.
        if (!appSession.prefs.getSelectedLocale().isEmpty() && !appSession.prefs.getSelectedLocale().equalsIgnoreCase("en")) {
            holder.tvCategoryName.setText(holder.category.getUrduName());
        }else {
            holder.tvCategoryName.setText(holder.category.getName());
        }
        // Hides the right divider on the last cell of each three-cell row: position 2 gives
        // (2+1)%3 == 0, so its divider is hidden, while positions 0, 1 and 3 keep theirs.
        if ((holder.getAdapterPosition()>0 &&((holder.getAdapterPosition() + 1) % 3) == 0)) {
            holder.rightDivider.setVisibility(View.GONE);
        } else {
            holder.rightDivider.setVisibility(View.VISIBLE);
        }
        // Since a position is always below the item count, (position+1)%count is 0 only for the
        // last item, e.g. position 5 of 6. A single-item list keeps its divider because position 0
        // fails the > 0 test.
        if ((holder.getAdapterPosition()>0 &&((holder.getAdapterPosition() + 1) % getItemCount()) == 0)) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        holder.rootView.setOnClickListener(new SubCategoryClickListener(this, holder, position));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_category)
        public ImageView ivCategory;

        @BindView(R.id.tv_category_name)
        public TextView tvCategoryName;

        @BindView(R.id.right_divider)
        public View rightDivider;

        @BindView(R.id.bottom_divider)
        public View bottomDivider;

        public final View rootView;

        public Category category;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
