package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.AppController;
import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.models.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.api.ApiClient;
import app.api.ApiService;
import app.cart.Cart;
import app.listeners.CartBadgeActivity;
import app.listeners.SliderCatTypeCallback;
import app.listeners.SliderCategoryItemClickListener;
import app.listeners.SliderRefreshListener;
import app.listeners.SliderScrollListener;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The product list a home slider or a home "see all" opens. Three ways in:
 * a category id ("cat_id", from a category slider or a SUBCATEGORY deep link) pages through that
 * category from page 1; a list handed over by home ("cat_title" and "product_list") is shown as it
 * is; the reorder list also passes "current_page" and "total_page" and pages on through the reorder
 * endpoint. displayItems holds the products plus, while a page loads, a String loading row at the
 * end (added by SliderScrollListener, removed by SliderCatTypeCallback).
 */
public class SliderCatTypeActivity extends CartBadgeActivity implements WishlistListener {

    public Toolbar toolbar;
    public TextView titleToolbar;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView recyclerView;

    public ArrayList<Object> displayItems = new ArrayList<>();
    public ProductListAdapter adapter;

    /**
     * 0 when the screen shows a list handed over by home.
     */
    public int catId = 0;
    public String catTitle = "";
    /**
     * -1 means the list does not page: currentPage and totalPage stay equal, so the scroll
     * listener never asks for more.
     */
    public int currentPage = -1;
    public int totalPage = -1;
    /**
     * Home loads the first reorder page with 20 items, so later pages use the same size.
     */
    public int pageSize = 20;
    public int itemCount;
    public int pageOffset;
    /**
     * Set when a page request starts.
     */
    public boolean isLoading = false;

    public ApiService apiService;
    public Call<ResponseBody> productsCall;

    /**
     * A list already loaded on home, shown under its section title.
     */
    public static Intent createIntent(Context context, String title, List<Product> products) {
        Intent intent = new Intent(context, SliderCatTypeActivity.class);
        intent.putExtra("cat_title", title);
        // The products are copied into an ArrayList because an extra needs a Serializable value,
        // and a List need not be one.
        intent.putExtra("product_list", (Serializable) new ArrayList<>(products));
        return intent;
    }

    /**
     * The products of one category, loaded here page by page.
     */
    public static Intent newInstance(Context context, int catId) {
        Intent intent = new Intent(context, SliderCatTypeActivity.class);
        intent.putExtra("cat_id", catId);
        return intent;
    }

    /**
     * Requests one page: the category's products when there is a category id, otherwise the next
     * page of the reorder list (the only handed-over list that pages). The result lands in
     * SliderCatTypeCallback.
     */
    public static void loadPage(SliderCatTypeActivity activity, int page) {
        activity.isLoading = true;
        // Vendor id 0 is sent when no vendor is chosen.
        int vendorId = activity.appSession.vendor != null ? activity.appSession.vendor.getId() : 0;
        // A category id wins; with no category id, the reorder endpoint is used with pageSize
        // items per page.
        if (activity.catId > 0)
            activity.productsCall = activity.apiService.getProductsByParent(vendorId, activity.catId, page);
        else
            activity.productsCall = activity.apiService.getReorderProducts(vendorId, page, activity.pageSize);
        activity.productsCall.enqueue(new SliderCatTypeCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_cat_type);
        toolbar = findViewById(R.id.app_bar);
        titleToolbar = findViewById(R.id.tv_title);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");

        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        Intent intent = getIntent();
        // 0 means no category, so nothing is fetched in onCreate.
        catId = intent.getIntExtra("cat_id", 0);
        if (intent.hasExtra("cat_title"))
            catTitle = intent.getStringExtra("cat_title");
        titleToolbar.setText(catTitle);
        if (intent.hasExtra("product_list")) {
            // Unchecked cast: the extra is only written by createIntent, as a list of Product.
            List<Product> products = (List<Product>) intent.getSerializableExtra("product_list");
            if (products != null) {
                for (Product product : products) {
                    Cart.init(this).withQuantity(product, product.getId());
                    displayItems.add(product);
                }
            }
            // With no page extras, both stay -1. For example, a reorder list passed with 1 and 5
            // lets the scroll listener load pages 2 to 5.
            currentPage = intent.getIntExtra("current_page", -1);
            // Defaults to currentPage, so a list with only "current_page" never pages.
            totalPage = intent.getIntExtra("total_page", currentPage);
        }

        // This adapter is needed because displayItems can end with the String loading row.
        adapter = new LoadingRowAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SliderScrollListener(this));
        mSwipeRefreshLayout.setOnRefreshListener(new SliderRefreshListener(this));

        // A handed-over list is shown as passed, with no request.
        if (catId > 0)
            fetchProducts(false);
    }

    /**
     * A category list starts again from page 1. A handed-over list has nothing to fetch again, so
     * its quantities are re-read from the cart (on a pull to refresh) and the spinner stops.
     */
    public void fetchProducts(boolean isRefresh) {
        if (catId > 0) {
            // The earlier request is cancelled so its page cannot arrive after the list has been
            // cleared.
            if (productsCall != null)
                productsCall.cancel();
            // Both counters restart at 1 for the first request of the category.
            currentPage = 1;
            totalPage = 1;
            displayItems.clear();
            adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(true);
            loadPage(this, currentPage);
        } else {
            // Quantities are re-read only on a pull to refresh, not on the first call.
            if (isRefresh)
                onVisibilityChanged(false);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("SliderProductsScreen");
        CrashReporter.getInstance().logMessage("Slider Products Screen View");
    }

    @Override
    public void onDestroy() {
        if (productsCall != null)
            productsCall.cancel();
        super.onDestroy();
    }

    /**
     * The cart changed elsewhere: quantities are re-read for every product row. May run off the
     * main thread, so the refresh is posted.
     */
    @Override
    public void onVisibilityChanged(boolean changed) {
        if (adapter == null)
            return;
        // The String loading row is skipped; only product rows carry quantities.
        for (int i = 0; i < displayItems.size(); i++) {
            Object item = displayItems.get(i);
            if (item instanceof Product)
                Cart.init(this).withQuantity((Product) item, ((Product) item).getId());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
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
        adapter.notifyItemChanged(position);
        refreshCartBadge(false);
    }

    /**
     * Called by the plus and add-to-cart buttons: one more, added to the cart the first time.
     */
    @Override
    public void removeItem(int position, Product product) {
        int quantity = product.getQuantity() + 1;
        product.setQuantity(quantity);
        if (Cart.init(this).containsItem(product.getId())) {
            Cart.init(this).updateQuantity(product.getId(), quantity);
        } else {
            try {
                // The category id and name are stored with the cart line, with "Slider Listing" as
                // its source.
                Cart.init(this).addItem(product, product.getId(), quantity, "", product.getCatId() + "", product.getCategoryName(), "", Boolean.FALSE, "Slider Listing");
            } catch (JSONException e) {
                CrashReporter.getInstance().recordError(e);
            }
        }
        adapter.notifyItemChanged(position);
        refreshCartBadge(quantity == 1);
        AppController.getInstance().trackAddToCart(product, "SliderProductsScreen", "Add to cart");
    }

    /**
     * The product rows of ProductListAdapter over displayItems, plus a plain text row for the
     * String loading item at the end.
     */
    public static class LoadingRowAdapter extends ProductListAdapter {
        public static final int TYPE_LOADING = 1;
        public final ArrayList<Object> items;

        public LoadingRowAdapter(SliderCatTypeActivity activity) {
            // The raw cast lets the product adapter share displayItems, which also holds the
            // String loading row.
            super(activity, (ArrayList) activity.displayItems, null, activity, false, new SliderCategoryItemClickListener(activity), false);
            this.items = activity.displayItems;
        }

        @Override
        public int getItemViewType(int position) {
            // Product rows get type 0 and are built and bound by ProductListAdapter.
            return items.get(position) instanceof String ? TYPE_LOADING : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The loading row is a plain centred TextView at full width, not a product layout.
            if (viewType == TYPE_LOADING) {
                TextView loading = new TextView(parent.getContext());
                loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loading.setGravity(android.view.Gravity.CENTER);
                return new RecyclerView.ViewHolder(loading) {
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The loading row shows its own String as text and skips the product binding.
            if (items.get(position) instanceof String) {
                ((TextView) holder.itemView).setText((String) items.get(position));
                return;
            }
            super.onBindViewHolder(holder, position);
        }
    }
}
