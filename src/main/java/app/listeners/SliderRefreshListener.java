/*
 * Pull-to-refresh on SliderCatTypeActivity. When currentPage is 0 or more, it resets to page 1,
 * empties the list and reloads that page; otherwise it calls fetchProducts(true).
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.SliderCatTypeActivity;

public class SliderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	public final SliderCatTypeActivity activity;

	public SliderRefreshListener(SliderCatTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity.currentPage > -1) {
			activity.currentPage = 1;
			activity.displayItems.clear();
			activity.adapter.notifyDataSetChanged();
			SliderCatTypeActivity.loadPage(activity, activity.currentPage);
		} else
			activity.fetchProducts(true);
	}
}
