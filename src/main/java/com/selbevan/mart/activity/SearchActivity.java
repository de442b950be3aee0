/*
 * Keeps one piece of search state, searchQuery, which both the debounced Rx stream and an explicit
 * submit feed through onSearchTextChanged. A new query cancels the running Retrofit call, and a
 * reply is applied only if its query still equals searchQuery, so a late answer never overwrites
 * newer results. Cart changes made from result rows go to Cart at once and are also collected in
 * updatedProducts, which finish hands back to the caller. The history lists are loaded from the
 * preferences at start, and the recent list is re-read after each submit.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.AppController;
import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.adapter.SearchHistoryAdapter;
import com.selbevan.mart.models.Product;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners.CartBadgeActivity;
import app.listeners.RecentSearchClickListener;
import app.listeners.SearchQueryCallback;
import app.listeners.SearchResultCallback;
import app.listeners.TopSearchClickListener;
import app.listeners3.PageListener;
import app.listeners3.WishlistListener;
import app.session.AppUtils;
import app.session.CrashReporter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Product search. With an empty query it shows the recent searches (kept in the preferences) and
 * the top searches (v1/suggested-searches, through SearchResultCallback); typed text is searched
 * after a short pause (SearchQueryCallback), a submitted query at once and it becomes a recent
 * search. Results can be added to the cart; the changed products go back to the caller in the
 * "array" extra (read by ProductListActivity).
 */
public class SearchActivity extends CartBadgeActivity implements WishlistListener {

    /**
     * Deep links that open search post their link here (HomeDeeplinkObserver); it is tracked as a
     * campaign of this screen.
     */
    public static MutableLiveData<String> queryLiveData = new MutableLiveData<>();

    public Toolbar toolbar;
    public SearchView searchView;
    public View recentSearchGroup;
    public View PopularSearchGroup;
    public RecyclerView rvRecentSearches;
    public RecyclerView rvPopularSearches;
    public RecyclerView rvProducts;
    public ProgressBar progressBar;
    public TextView tvNothing;

    public List<String> recentSearches = new ArrayList<>();
    public List<String> popularSearches = new ArrayList<>();
    public SearchHistoryAdapter recentSearchAdapter;
    public SearchHistoryAdapter popularSearchAdapter;

    /**
     * The same list object is shared with productAdapter, so it is cleared and refilled rather
     * than replaced.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public ProductListAdapter productAdapter;
    /**
     * Products whose quantity changed here, keyed by product id, returned as the "array" extra.
     */
    public HashMap<String, Product> updatedProducts = new HashMap<>();

    /**
     * The query whose results are on screen, so the same text is not searched twice.
     */
    public String searchQuery = "";
    /**
     * Carries every text change into the debounced subscription set up in onCreate.
     */
    public PublishSubject<String> queryChanges = PublishSubject.create();
    public Disposable queryDisposable;

    public ApiService apiService;
    /**
     * The latest search request; it is cancelled when a newer query starts or the screen is
     * destroyed.
     */
    public Call<ResponseBody> searchCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar = findViewById(R.id.app_bar);
        searchView = findViewById(R.id.search_view);
        recentSearchGroup = findViewById(R.id.recent_search_group);
        PopularSearchGroup = findViewById(R.id.popular_search_group);
        rvRecentSearches = findViewById(R.id.rv_recent_searches);
        rvPopularSearches = findViewById(R.id.rv_popular_searches);
        rvProducts = findViewById(R.id.rv_products);
        progressBar = findViewById(R.id.progressBar);
        tvNothing = findViewById(R.id.tvNothing);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");

        // This service serves the suggested searches; each search builds its own service instance
        // in onSearchTextChanged.
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        recentSearches.addAll(appSession.prefs.getRecentSearchList());
        // The last stored top searches show until the server's list arrives.
        popularSearches.addAll(appSession.prefs.getPopularSearchList());
        recentSearchAdapter = new SearchHistoryAdapter(recentSearches, this, new RecentSearchClickListener(this));
        rvRecentSearches.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecentSearches.setAdapter(recentSearchAdapter);
        popularSearchAdapter = new SearchHistoryAdapter(popularSearches, this, new TopSearchClickListener(this));
        rvPopularSearches.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPopularSearches.setAdapter(popularSearchAdapter);

        // A tap opens the product's details with startActivity, so no result comes back from the
        // detail screen.
        productAdapter = new ProductListAdapter(this, products, null, this, false, new PageListener() {
            @Override
            public void onPageSelected(int position) {
                Intent intent = new Intent(SearchActivity.this, ProductDetailActivity.class);
                intent.putExtra("product_id", products.get(position).getId());
                startActivity(intent);
            }
        }, false);
        rvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProducts.setAdapter(productAdapter);

        // Runs before any query so the stored lists appear at once; it only sets the two groups'
        // visibility.
        showHistory();

        // Typed text is searched once typing pauses, on the main thread.
        queryDisposable = queryChanges
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                .subscribe(new SearchQueryCallback(this), error -> CrashReporter.getInstance().recordError(error));

        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_products_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submitSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box shows the history at once; other text waits for the pause.
                if (newText.trim().isEmpty())
                    onSearchTextChanged(newText);
                // Empty text also goes into the stream. Its debounced copy later finds searchQuery
                // already empty and returns early. Example: typing "ric" and then "rice" within
                // 400 ms emits only "rice".
                queryChanges.onNext(newText);
                return true;
            }
        });

        apiService.getSuggestedSearches().enqueue(new SearchResultCallback(this));

        if (getIntent().hasExtra("utm_link")) {
            trackUtmLink(getIntent().getStringExtra("utm_link"));
        }
        // LiveData delivers a value it already holds once observation starts, and trackUtmLink
        // ignores the empty value that onDestroy leaves behind.
        queryLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String link) {
                trackUtmLink(link);
            }
        });

        // A query from home (search bar text or a search deep link) is searched right away.
        String query = getIntent().getStringExtra("pro_search_query");
        if (query != null && !query.trim().isEmpty()) {
            // Passing true also submits, so the query goes through submitSearch and becomes a
            // recent search.
            searchView.setQuery(query, true);
        }
    }

    public final void trackUtmLink(String link) {
        if (link != null && !link.isEmpty())
            AppUtils.getInstance().trackDecodedUrl(link, "SearchScreen");
    }

    /**
     * A submitted query is kept as a recent search and searched without waiting.
     */
    public final void submitSearch(String query) {
        // A whitespace-only submit is ignored; the trimmed text is what gets stored and searched.
        String text = query.trim();
        if (text.isEmpty())
            return;
        AppController.getInstance().trackEvent("Search", "Search Submitted", text);
        // The list is re-read from prefs after adding, so the shown order is whatever the prefs
        // store keeps.
        appSession.prefs.addRecentSearch(text);
        recentSearches.clear();
        recentSearches.addAll(appSession.prefs.getRecentSearchList());
        recentSearchAdapter.notifyDataSetChanged();
        searchView.clearFocus();
        // Called directly, skipping the 400 ms pause; the later debounced copy of the same text
        // equals searchQuery and is ignored.
        onSearchTextChanged(text);
    }

    /**
     * Searches the text (from the Rx stream or a submit). Empty text cancels any running search and
     * goes back to the recent and top searches.
     */
    public void onSearchTextChanged(String text) {
        final String query = text != null ? text.trim() : "";
        // An equal value means those results, or that empty state, are already shown; null text
        // counts as empty.
        if (query.equals(searchQuery))
            return;
        searchQuery = query;
        // Any reply to the cancelled call is ignored below as well, because its query no longer
        // equals searchQuery.
        if (searchCall != null)
            searchCall.cancel();

        products.clear();
        productAdapter.notifyDataSetChanged();
        tvNothing.setVisibility(View.GONE);
        if (query.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            showHistory();
            return;
        }
        recentSearchGroup.setVisibility(View.GONE);
        PopularSearchGroup.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Without a vendor, the search is sent with vendor id 0.
        int vendorId = appSession.vendor != null ? appSession.vendor.getId() : 0;
        searchCall = ApiClient.getInstance().retrofit.create(ApiService.class).searchProducts(vendorId, query);
        searchCall.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessArray(JSONArray dataArray) {
                // An answer for an older query is dropped.
                if (!query.equals(searchQuery))
                    return;
                progressBar.setVisibility(View.GONE);
                List<Product> found = new Gson().fromJson(dataArray.toString(), new TypeToken<List<Product>>() {
                }.getType());
                products.clear();
                for (Product product : found) {
                    // Each found product takes the quantity Cart holds for it, so its row shows
                    // what is already in the cart.
                    Cart.init(SearchActivity.this).withQuantity(product, product.getId());
                    products.add(product);
                }
                productAdapter.notifyDataSetChanged();
                tvNothing.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);

                // customerId is empty when no customer is signed in; both tracking calls get a
                // found flag based on whether any product came back.
                String customerId = appSession.customer != null ? appSession.customer.getId() + "" : "";
                AppController.getInstance().trackSearchEvent(products, query, !products.isEmpty(), customerId, appSession.prefs.getDeviceRequestKey());
                AppController.getInstance().trackFbSearch(query, !products.isEmpty(), products);
            }

            @Override
            public void onFailMessage(String message) {
                showSearchError(query, message);
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                showSearchError(query, message);
            }

            @Override
            public void logError(String message) {
                showSearchError(query, message);
            }
        });
    }

    public final void showSearchError(String query, String message) {
        if (!query.equals(searchQuery))
            return;
        // Setting searchQuery to null makes the next text, even the same words, differ from it, so
        // a retry searches again. query.equals(null) is false, so no pending reply can match
        // either.
        searchQuery = null;
        progressBar.setVisibility(View.GONE);
        if (message != null && !message.isEmpty())
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The recent and top searches show only while there is no query and each list has entries.
     */
    public final void showHistory() {
        recentSearchGroup.setVisibility(recentSearches.isEmpty() ? View.GONE : View.VISIBLE);
        PopularSearchGroup.setVisibility(popularSearches.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The products changed here go back to the caller.
     */
    @Override
    public void finish() {
        // When nothing changed, setResult is never called, so the caller receives the default
        // cancelled result.
        if (!updatedProducts.isEmpty()) {
            Intent data = new Intent();
            data.putExtra("array", updatedProducts);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("SearchProductsScreen");
        CrashReporter.getInstance().logMessage("Search Screen View");
    }

    @Override
    public void onDestroy() {
        if (queryDisposable != null)
            queryDisposable.dispose();
        if (searchCall != null)
            searchCall.cancel();
        // The link was tracked here; cleared so the next search screen does not track it again.
        queryLiveData.setValue("");
        super.onDestroy();
    }

    /**
     * The cart changed elsewhere: quantities of the results are re-read. May run off the main
     * thread, so the refresh is posted.
     */
    @Override
    public void onVisibilityChanged(boolean changed) {
        if (productAdapter == null)
            return;
        // Quantities are refreshed in place on the same Product objects the adapter shows.
        for (int i = 0; i < products.size(); i++) {
            Cart.init(this).withQuantity(products.get(i), products.get(i).getId());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called by the minus button (the adapter's names are swapped): one less, and out of the cart
     * at zero.
     */
    @Override
    public void addItem(int position, Product product) {
        int quantity = product.getQuantity();
        // A product already at 0 is removed from the cart again, and its quantity stays at 0.
        if (quantity > 0) {
            quantity -= 1;
            product.setQuantity(quantity);
            if (quantity == 0)
                Cart.init(this).removeItem(product.getId());
            else
                Cart.init(this).updateQuantity(product.getId(), quantity);
        } else {
            Cart.init(this).removeItem(product.getId());
        }
        productAdapter.notifyItemChanged(position);
        // Keyed by the id as a string, so repeated changes to one product keep only its latest
        // object.
        updatedProducts.put(String.valueOf(product.getId()), product);
        refreshCartBadge(false);
    }

    /**
     * Called by the plus and add-to-cart buttons: one more, added to the cart the first time with
     * the search text.
     */
    @Override
    public void removeItem(int position, Product product) {
        int quantity = product.getQuantity() + 1;
        product.setQuantity(quantity);
        // An item already in the cart only gets its new quantity; a new one is added with the
        // current searchQuery among its arguments.
        if (Cart.init(this).containsItem(product.getId())) {
            Cart.init(this).updateQuantity(product.getId(), quantity);
        } else {
            try {
                Cart.init(this).addItem(product, product.getId(), quantity, "", "", "", searchQuery, Boolean.FALSE, "");
            } catch (JSONException e) {
                CrashReporter.getInstance().recordError(e);
            }
        }
        productAdapter.notifyItemChanged(position);
        updatedProducts.put(String.valueOf(product.getId()), product);
        // The badge refresh gets true only when this tap took the quantity from 0 to 1.
        refreshCartBadge(quantity == 1);
        AppController.getInstance().trackAddToCart(product, "SearchProductsScreen", "Add to cart");
    }
}
