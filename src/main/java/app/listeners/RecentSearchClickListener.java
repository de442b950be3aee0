/*
 * Tap handler for the recent-searches list. The tapped entry is logged as an analytics event and
 * put into the search box with submit set to true, so the search runs at once.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.SearchActivity;

import app.listeners3.PageListener;

public class RecentSearchClickListener implements PageListener {
    public final SearchActivity activity;

    public RecentSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        AppController.getInstance().trackEvent("Recent Searches Tapped", activity.recentSearches.get(index), "");
        activity.searchView.setQuery(activity.recentSearches.get(index), true);
    }
}
