/*
 * Handles a tap on a facet category. It reports the position to the adapter's listener, deselects
 * the other categories, marks this one selected and redraws the list. Inside TopBrandsProduct the
 * tap is refused with a short toast while that activity's loading flag is set. Any exception is
 * sent to the crash reporter instead of propagating.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.activity.TopBrandsProduct;
import com.selbevan.mart.adapter.FacestCategoryAdapter;
import com.selbevan.mart.models.FacetsCategoryNames;

import app.session.CrashReporter;

public class FacetCategoryClickListener implements View.OnClickListener {
    private final FacestCategoryAdapter adapter;
    private final int position;
    private final FacetsCategoryNames category;

    public FacetCategoryClickListener(FacestCategoryAdapter adapter, int position, FacetsCategoryNames category) {
        this.adapter = adapter;
        this.position = position;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the adapter's context is not an Activity, this cast throws and the catch below
            // records the error.
            Activity activity = (Activity) adapter.context;
            if (activity instanceof TopBrandsProduct) {
                if (!((TopBrandsProduct) activity).loading) {
                    adapter.listener.onPageSelected(position);
                    adapter.deselectOthers(position);
                    category.setSelected(true);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show();
                }
            } else {
                adapter.listener.onPageSelected(position);
                adapter.deselectOthers(position);
                category.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }
}
