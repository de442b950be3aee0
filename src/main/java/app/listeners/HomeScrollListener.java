package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.activity.HomeActivity;

/**
 * Loads the next product page while the home list scrolls.
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {
    private final HomeActivity homeActivity;

    public HomeScrollListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        homeActivity.featuredLastPage = recyclerView.getLayoutManager().U();
        homeActivity.featuredCurrentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).u1();

        // Nothing is requested while a load is running or before the position reaches the
        // page-size threshold.
        if (!homeActivity.fnvLoading &&
                homeActivity.featuredLastPage <= (homeActivity.featuredCurrentPage + homeActivity.daalainRicePageSize)) {

            if (homeActivity.fnvPageSize <= homeActivity.fnvLastPage) {
                // The page counter is increased before the call, so the call requests the next
                // page.
                homeActivity.loadFnvProducts(++homeActivity.fnvPageSize, 1);
            }
        }
    }
}
