/*
 * Opens search from home and submits "milk", "rice" and a word with no match, then clears the
 * query to bring back the top searches and taps one. names() sorts the result names, so the checks
 * do not depend on server order. The run ends by submitting a query equal to a top search and
 * checking the recent searches list afterwards.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.texts;
import static com.selbevan.mart.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Search from home for words the seed holds and one it doesn't, then a top search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start run's sandbox: ShopServerApiTest's lets Retrofit pick its JVM platform
public class SearchJobTest {

    @Test
    public void searchFromHome() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            home.findViewById(R.id.tv_search).performClick();
            SearchActivity search = run.next(home);

            // Passing true submits the query.
            search.searchView.setQuery("milk", true);
            waitFor(() -> count(search, R.id.rv_products) > 0);
            assertEquals(List.of("Full Cream Milk", "Low Fat Milk"), names(search));
            assertTrue(texts(row(search.rvProducts, 0)).contains("Full Cream Milk"));

            search.searchView.setQuery("rice", true);
            // The milk results stay on screen until the rice results replace them, so the wait is
            // for a rice name rather than any row.
            waitFor(() -> names(search).contains("Sella Rice"));
            assertEquals(List.of("Basmati Rice Super Kernel", "Broken Rice", "Sella Rice"), names(search));

            search.searchView.setQuery("durian", true);
            // No result shows the empty text and leaves the list empty.
            waitFor(() -> search.tvNothing.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, search.tvNothing.getVisibility());
            assertEquals(0, count(search, R.id.rv_products));

            // Back to the lists: a top search from the server is searched when tapped.
            search.searchView.setQuery("", false);
            waitFor(() -> count(search, R.id.rv_popular_searches) > 0);
            assertEquals(View.VISIBLE, search.PopularSearchGroup.getVisibility());
            assertEquals("milk", texts(row(search.rvPopularSearches, 0)).get(0));
            // Row 2 is the basmati rice top search; tapping it runs that search.
            row(search.rvPopularSearches, 2).performClick(); // basmati rice
            waitFor(() -> count(search, R.id.rv_products) > 0);
            // The list may still hold the earlier results, so the wait is for the exact result
            // list.
            waitFor(() -> names(search).equals(List.of("Basmati Rice Super Kernel")));
            assertTrue(texts(row(search.rvProducts, 0)).contains("Basmati Rice Super Kernel"));

            // Searching a top search keeps the recent searches as they were.
            search.searchView.setQuery("basmati rice", true);
            // Neither milk nor basmati rice, both top searches, appears; the other two queries are
            // listed newest first.
            assertEquals(List.of("durian", "rice"), search.recentSearches);
        } finally {
            run.stop();
        }
    }

    /**
     * Sorting gives a fixed order to compare against, whatever order the server returns.
     */
    private static List<String> names(SearchActivity search) {
        List<String> names = new java.util.ArrayList<>();
        for (com.selbevan.mart.models.Product p : search.products) names.add(p.getName());
        java.util.Collections.sort(names);
        return names;
    }
}
