/*
 * Rx consumer that forwards each emitted search string to the search activity's text-change
 * handler.
 */
package app.listeners;

import com.selbevan.mart.activity.SearchActivity;

import io.reactivex.functions.Consumer;

public class SearchQueryCallback implements Consumer {
    public final SearchActivity activity;

    public SearchQueryCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Emitted items must be Strings, or the cast throws.
        String str = (String) obj;
        activity.onSearchTextChanged(str);
    }
}
