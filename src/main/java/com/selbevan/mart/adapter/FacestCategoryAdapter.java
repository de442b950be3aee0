/*
 * Shows facet categories as rounded labels, each with its name and item count, and draws the
 * selected one in inverted colours. onBindViewHolder writes each label's text and style from the
 * shared categories list. Clicks go to a FacetCategoryClickListener that gets this adapter, the
 * row position and the category. deselectOthers clears the selected flag on all other categories.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.FacetsCategoryNames;

import java.util.ArrayList;

import app.listeners2.FacetCategoryClickListener;
import app.listeners3.PageListener;
import app.session.AppSession;

public class FacestCategoryAdapter extends RecyclerView.Adapter {

    public Context context;
  public PageListener listener;
    public ArrayList<FacetsCategoryNames> categories;

    public FacestCategoryAdapter(Context context, ArrayList<FacetsCategoryNames> categories, boolean showtotalcount, PageListener listen) {
        this.categories = categories;
        this.context=context;
        this.listener=listen;
        AppSession.initialize(context);
        // When true, row 0 shows the sum of every category's count; when false it shows only its
        // name.
        this.showTotalCount=showtotalcount;
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facets_count_store,parent, false);
        return new FactestCategoryViewHolder(view);
    }

    public boolean showTotalCount;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //binding data here
        FactestCategoryViewHolder cat= (FactestCategoryViewHolder) holder;
        FacetsCategoryNames category=categories.get(position);

        // Row 0 is handled on its own: it shows either a summed total or its bare name, while
        // every other row shows its own count.
        if (position == 0){
            if (showTotalCount){
                int totalCount = 0;
                for (int i = 0; i < categories.size(); i++) {
                    // Counts are strings, so a non-numeric count makes parseInt throw. The sum
                    // includes row 0's own count: for example, counts "0", "3" and "5" give a
                    // total of 8, shown after the name as "  (8)".
                    totalCount += Integer.parseInt(categories.get(i).getCategoryCount());
                }

                cat.textViewNameCount.setText(category.getCateGoryName() + "  (" + Integer.toString(totalCount) + ")");
            } else {
                cat.textViewNameCount.setText(category.getCateGoryName());
            }

        } else {
            cat.textViewNameCount.setText(category.getCateGoryName() + "  (" + category.getCategoryCount() + ")");
        }
        // The unselected style is set on every bind because a recycled view may still carry the
        // selected style of an earlier row.
        cat.textViewNameCount.setBackground(context.getResources().getDrawable(R.drawable.white_rounded_corner_rectangle));
        cat.textViewNameCount.setTextColor(context.getResources().getColor(R.color.black));
        cat.textViewNameCount.setPadding(25, 10, 25, 10);
        if (category.isSelected()){
            cat.textViewNameCount.setBackground(context.getResources().getDrawable(R.drawable.black_rounded_corner_rectangle));
            cat.textViewNameCount.setTextColor(context.getResources().getColor(R.color.white));
            cat.textViewNameCount.setPadding(25, 10, 25, 10);
        }
        // A new listener is made on each bind so it carries this row's position and category.
        cat.itemView.setOnClickListener((new FacetCategoryClickListener(this,position,category)));

    }

    /**
     * Only changes the model flags; the list redraws only after the caller notifies the adapter.
     */
    public void deselectOthers(int position) {
        for (int i = 0; i < categories.size(); i++) {
            if (i != position) {
                categories.get(i).setSelected(false);
            }
        }
    }



    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class FactestCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewNameCount)
        public TextView textViewNameCount;
        public FactestCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
