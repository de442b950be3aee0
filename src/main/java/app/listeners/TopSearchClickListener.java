/*
 * Tap handler for the popular-searches list. It logs the tapped term as an analytics event and
 * fills the search box with it without submitting, so no search runs until the user submits it.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.SearchActivity;

import app.listeners3.PageListener;

public class TopSearchClickListener implements PageListener {
    public final SearchActivity activity;

    public TopSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        AppController.getInstance().trackEvent("Top Searches Tapped", activity.popularSearches.get(index), "");
        activity.searchView.setQuery(activity.popularSearches.get(index), false);
    }
}
