/*
 * Forwards a click on a search-history row to the adapter's clickListener. It passes the position
 * captured when the listener was created, not the row's current one.
 */
package app.listeners2;

import android.view.View;

import com.selbevan.mart.adapter.SearchHistoryAdapter;

public class SearchHistoryClickListener implements View.OnClickListener {
    private final SearchHistoryAdapter adapter;
    private final int position;

    public SearchHistoryClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onPageSelected(position);
    }
}
