/*
 * Drives paging of HomeActivity's daal and rice list. On every scroll it writes the layout
 * manager's item count and last visible position into activity fields, then may ask the activity
 * to load the next section page. The loading flag, page counter, page size and last page are
 * activity fields that this listener reads; it writes only the two counts and the page counter.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.activity.HomeActivity;

/**
 * Paging for the daal and rice list. It reads the two layout-manager values and loads the next page near
 * the end of the list.
 */
public class DaalainRiceScrollListener extends RecyclerView.OnScrollListener {
    public final HomeActivity activity;

    public DaalainRiceScrollListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.daalainRiceTotalItems = recyclerView.getLayoutManager() .getItemCount();
        // The cast assumes the list uses a LinearLayoutManager; any other layout manager throws
        // here.
        activity.daalainRiceVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Load the next page once the end of the list is near and no load is running
        if (activity.daalainRiceLoading || activity.daalainRiceTotalItems > (activity.daalainRiceVisibleItems + activity.daalainRicePageSize)) {

        } else {
            // Pages stop once daalainRicePage is greater than daalainRiceLastPage. The 148 passed with
            // the page is used as it stands.
            if (activity.daalainRicePage <= activity.daalainRiceLastPage) {
                // Example: 40 items, last visible position 25 and page size 20 give 40 > 45 false,
                // so with no load running and page 2 of last page 3, the page becomes 3 and
                // section page 3 is requested.
                activity.daalainRicePage++;
                activity.loadSection(activity.daalainRicePage,148);
            }
        }
    }
}
