/*
 * Opens search on the home screen with the shared search query whenever the observed value changes
 * and the query is non-empty.
 */
package app.listeners;

import com.selbevan.mart.activity.HomeActivity;

import androidx.lifecycle.Observer;

/**
 * Observes the search query DeepLinks
 */
public class HomeSearchQueryObserver implements Observer {

    public final HomeActivity homeActivity;

    public HomeSearchQueryObserver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onChanged(Object obj) {
        String value = (String) obj;
        // The query is read from searchQueryLiveData rather than from the callback argument.
        if (!HomeActivity.searchQueryLiveData.getValue().isEmpty()) {
            homeActivity.openSearch(HomeActivity.searchQueryLiveData.getValue());
        }
    }
}
