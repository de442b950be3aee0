package app.listeners2;

import android.view.View;

import com.selbevan.mart.adapter.SubCategoryListAdapter;

/**
 * Passes a clicked sub category to the adapter's listener along with its parent category and row
 * position. A click is ignored when no listener is set.
 */
public class SubCategoryClickListener implements View.OnClickListener {
    public final SubCategoryListAdapter adapter;
    public final SubCategoryListAdapter.ViewHolder holder;
    public final int position;

    public SubCategoryClickListener(SubCategoryListAdapter adapter, SubCategoryListAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onCategorySelected(adapter.parentCategory, holder.category, position, false); // This will send the selected sub category to the parent category list
    }
}
