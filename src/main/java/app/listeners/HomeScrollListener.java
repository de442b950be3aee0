/*
 * Infinite scroll for the home list: on each scroll it records the item count and last visible
 * position on the activity, and asks for the next page once the end is within one page size. The
 * layout manager must be a LinearLayoutManager.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.activity.HomeActivity;

public class HomeScrollListener extends RecyclerView.OnScrollListener {
    private final HomeActivity homeActivity;

    public HomeScrollListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        homeActivity.fnvTotalItems = recyclerView.getLayoutManager().getItemCount();
        homeActivity.fnvVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // Example: 40 items, last visible index 32 and page size 10 give 40 <= 42, so page
        // fnvPage+1 is loaded. This is skipped while fnvLoading is set or once fnvPage exceeds
        // fnvLastPage.
        if (!homeActivity.fnvLoading &&
                homeActivity.fnvTotalItems <= (homeActivity.fnvVisibleItems + homeActivity.fnvPageSize)) {

            if (homeActivity.fnvPage <= homeActivity.fnvLastPage) {
                homeActivity.loadSection(++homeActivity.fnvPage, 1);
            }
        }
    }
}
