/*
 * Requests the next product page for SliderCatTypeActivity as the list scrolls near its end. It
 * saves the item count and the last visible position on the activity.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.SliderCatTypeActivity;

public class SliderScrollListener extends RecyclerView.OnScrollListener {
	
	public final SliderCatTypeActivity activity;

	public SliderScrollListener(SliderCatTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		activity.itemCount = recyclerView.getLayoutManager().getItemCount();
		activity.pageOffset = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
		// Loads when fewer than pageSize items lie past the last visible one. For example, 40
		// items, last visible position 31 and pageSize 10 give 40 <= 41.
		if (!activity.isLoading && activity.itemCount <= (activity.pageOffset + activity.pageSize)) {
			if (activity.currentPage < activity.totalPage) {
				activity.currentPage++;
				// This string is a placeholder row that SliderCatTypeCallback removes when the
				// page arrives.
				activity.displayItems.add(activity.getString(R.string.loading_in_progress));
				activity.adapter.notifyItemInserted(activity.displayItems.size() - 1);
				SliderCatTypeActivity.loadPage(activity, activity.currentPage);
			}
		}
	}
}
