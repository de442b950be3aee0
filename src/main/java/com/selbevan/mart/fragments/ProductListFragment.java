/*
 * Shows a vertical list of products for one category and lets the user change each product's cart
 * quantity from its row. The products come either from a list handed in through the arguments or
 * from the products API, fetched by vendor and category. loadArguments reads what newInstance
 * wrote and either fills the shared products list directly or calls fetchProducts, whose callback
 * fills it and submits it to the adapter. The same products list backs the adapter, the cart
 * callbacks and the detail-page click, so every position passed in must index into it.
 * setupRecyclerView must run before loadArguments, because it creates the adapter and the API
 * service used there.
 */
package com.selbevan.mart.fragments;

import com.selbevan.mart.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.ProductListActivity;
import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.models.FeedBackQuestions;
import com.selbevan.mart.models.Product;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.callbacks.ProductListCallback;
import app.callbacks.ProductListRefreshListener;
import app.listeners3.CartListener;
import app.listeners3.PageListener;
import app.listeners3.WishlistListener;
import app.session.AppSession;
import app.session.CrashReporter;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Passed as this to the adapter in setupRecyclerView, so the cart callbacks below arrive with
 * adapter positions.
 */
public class ProductListFragment extends Fragment implements WishlistListener, CartListener {

    /**
     * Floor for a cart quantity; in addItem a product at or below it is taken out of the cart.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.shimmer_frame_layout)
    public ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.nothing)
    public TextView textViewNothing;
    public ArrayList<Product> products = new ArrayList<>();
    public ApiService productApi;
    public ProductListAdapterDiffUtils productAdapter;
    public ArrayList<FeedBackQuestions> feedbackQuestions = new ArrayList<>();
    public View rootView;
    /**
     * Stays -1 until loadArguments reads a category. loadArguments compares it with the argument
     * to decide whether to fetch, and the cart receives it as text.
     */
    public int categoryId = -1;
    /**
     * Holds only the call started in onViewCreated; the products fetch is not stored here.
     */
    public Call<ResponseBody> requestCall;
    public AppSession session;
    public String categoryName = "";
    public Context context;

    /**
     * Packs the category and an optional ready list into arguments. category_id and category_name
     * are always written, and product_list only when the list is non-null; loadArguments checks
     * product_list first. The list is cast to Serializable and later read back as an ArrayList, so
     * an ArrayList should be passed.
     */
    public static ProductListFragment newInstance(int categoryId, List<Product> products, String categoryName) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putString("category_name",categoryName);
        if (products != null) {
            bundle.putSerializable("product_list", (Serializable) products);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lowers the row's quantity by one and mirrors the change into the cart. A quantity of 2
     * becomes 1 through updateQuantity, and 1 becomes 0 through removeItem. A quantity already at
     * 0 or below is removed from the cart and left as it is. A position outside products is
     * recorded by CrashReporter instead of crashing. The host must be a ProductListActivity for
     * the badge cast.
     */
    @Override
    public void addItem(int position, Product product) {
        try {
            Product product1 = products.get(position);
            int quantity = product1.getQuantity();
            if (quantity > DEFAULT_VALUE) {
                --quantity;
                if (quantity == 0) {
                    // remove from cart
                    Cart.init(context).removeItem(product1.getId());
                } else {
                    // update quantity
                    Cart.init(context).updateQuantity(product1.getId(), quantity);
                }
            } else {
                Cart.init(context).removeItem(product1.getId());
            }
            // The new count is written back before notifying, so the rebound row shows it.
            products.get(position).setQuantity(quantity);
            productAdapter.notifyItemChanged(position);
            ((ProductListActivity) context).refreshCartBadge(false);
            CrashReporter.getInstance().logMessage("Product List Removed From Cart");
        } catch (IndexOutOfBoundsException ex) {
            CrashReporter.getInstance().recordError(ex);
        }
    }

    /**
     * Raises the row's quantity by one, redraws the row, then stores the new quantity in the cart
     * under this screen's category. For example, a product at 0 becomes 1, and only then does the
     * badge refresh receive true, since a result of 1 follows only from 0.
     */
    @Override
    public void removeItem(int position, Product product) {
        try {
            Product product1 = products.get(position);
            int quantity = product1.getQuantity();
            quantity += 1;
            // categoryId as text: 7 gives "7", and "-1" if no category was loaded.
            String categoryConcat = categoryId + "";
            products.get(position).setQuantity(quantity);
            productAdapter.notifyItemChanged(position);
            try {
                // A JSONException here is only printed; the row already shows the new quantity.
                Cart.init(context).addItem(product1, product1.getId(), quantity, "", categoryConcat, categoryName, "", false, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((ProductListActivity) context).refreshCartBadge(quantity == 1);
            AppController.getInstance().trackAddToCart(product1, "ProductListingScreen", "Add to cart");
            CrashReporter.getInstance().logMessage("Product List Added to Cart");
        } catch (IndexOutOfBoundsException ex) {
            CrashReporter.getInstance().recordError(ex);
        }
    }

    /**
     * Sets up the recycler view with its adapter and creates the api service.
     */
    public final void setupRecyclerView() {

        // Passed as the adapter's last argument and always false here.
        Boolean isV2Key = false;

        productAdapter = new ProductListAdapterDiffUtils(context, feedbackQuestions, this,false, new PageListener() {
            @Override
            public void onPageSelected(int position) {
                CrashReporter.getInstance().logMessage("Product List Item Tapped");
                // open product detail page from here
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The position indexes products, so it must match the order that was submitted to
                // the adapter.
                intent.putExtra("product_id", products.get(position).getId());
                ((Activity) context).startActivityForResult(intent, 102);
            }
        }, isV2Key);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productAdapter);

        showEmptyMessage(false, "");

        // Created here rather than on attach, so both the call in onViewCreated and fetchProducts
        // depend on this method having run first.
        ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        productApi = apiService;

    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Cached for the Cart, resource and activity-cast calls below; the network callbacks check
        // it for null before touching resources.
        context = mContext;
        // Each attach starts from an empty list, so products from an earlier attach are dropped.
        products = new ArrayList<>();
        session = AppSession.initialize(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(2131558582, container, false);
        // Binding straight after inflation fills the @BindView fields that every later step uses.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mSwipeRefreshLayout.setColorSchemeResources(2131100026);
            // Pull-to-refresh is handled by ProductListRefreshListener, which receives this
            // fragment.
            mSwipeRefreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));
            setupRecyclerView();
            loadArguments();
            // Uses the service created by setupRecyclerView, and the response goes to
            // ProductListCallback with this fragment.
            requestCall = productApi.getComplaints();
            requestCall.enqueue(new ProductListCallback(this));
        } catch (IllegalArgumentException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Load the arguments passed and show the appropriate response on the screen.
     */
    public final void loadArguments() {
        // Without arguments nothing is loaded, and the shimmer is not hidden.
        if (getArguments() == null) return;
        // product_list takes precedence over category_id, which newInstance always writes as well.
        if (getArguments().containsKey("product_list")) {
            // a ready product list was passed in
            List<Product> productList = (ArrayList<Product>) getArguments().getSerializable("product_list");
            if (productList != null) {
                products.clear();
                // Notifying after the clear makes the view drop the old rows before the list is
                // refilled.
                recyclerView.getAdapter().notifyDataSetChanged();
                for (Product product : (ArrayList<Product>) productList) {
                    // Products are added only while a context is held; with a null context the
                    // list stays empty.
                    if (context != null) {
                        Cart.init(context).withQuantity(product, product.getId());
                        products.add(product);
                    }
                }
                productAdapter.submitList(products);
                recyclerView.getAdapter().notifyDataSetChanged();
                // A handed-in list turns pull-to-refresh off and hides the shimmer, since no
                // request runs in this branch.
                mSwipeRefreshLayout.setEnabled(false);
                mShimmerFrameLayout.setVisibility(View.GONE);
            }
        } else if (getArguments().containsKey("category_id")) {
            // a category id was passed in
            int category_id = getArguments().getInt("category_id");
            categoryName = getArguments().getString("category_name");
            // Fetches only when the argument differs from the held category. The first load moves
            // -1 to, say, 5 and fetches; a later call with 5 on the same instance reuses products.
            // A category argument of -1 never fetches and, with an empty list, shows the empty
            // message.
            if (categoryId != category_id) {
                categoryId = category_id;
                // fetch products from service
                fetchProducts(false);
            } else {
                categoryId = category_id;
                mShimmerFrameLayout.setVisibility(View.GONE);
                productAdapter.submitList(products);
                if (products != null && products.size() == 0) {
                    if (context != null)
                        showEmptyMessage(true, context.getResources().getString(2131886965));
                }
            }

        }
    }

    /**
     * Fetch products using apis.
     */
    public final void fetchProducts(boolean swipeManager) {
        // When swipeManager is true the shimmer is left alone; every callback below stops the
        // swipe spinner.
        if (!swipeManager) {
            mShimmerFrameLayout.setVisibility(View.VISIBLE);
        }

        // Vendor 0 is sent when the session has no vendor.
        int vendorId = session.vendor != null ? session.vendor.getId() : 0;

        // The list is cleared before the request, so the screen stays empty until a callback
        // refills it, and stays empty on any failure.
        products.clear();
        recyclerView.getAdapter().notifyDataSetChanged();

        productApi.getProducts(vendorId, categoryId).enqueue(new ResponseCallback<ResponseBody>() {

            /*
                On errors and failures, show the message in the empty-state text view.
             */

            @Override
            public void logError(String message) {
                // Unlike the other two error handlers, this one shows text without checking
                // context.
                super.logError(message);
                showEmptyMessage(true, "Uh oh !\n" + message);
                mShimmerFrameLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailMessage(String message) {
                if (context != null)
                    showEmptyMessage(true, "Uh oh !\n" + message);
                mShimmerFrameLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrorMessage(String message, boolean showRefresh) {
                if (context != null) {
                    if (showRefresh) {
                        // The hint is appended right after message with no separator.
                        message = message + "Pull to refresh once your connection is back";
                    }
                    showEmptyMessage(true, context.getResources().getString(2131887163) + "\n" + message);
                }
                mShimmerFrameLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccessArray(JSONArray jsonArray) {
                // An empty array shows the empty-state text; the steps after this branch still
                // hide loading and submit the empty list.
                if (jsonArray.length() == 0) {
                    if (context != null)
                        showEmptyMessage(true, context.getResources().getString(2131886965));
                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each element is parsed on its own, with a new Gson each time; a bad
                            // element is recorded and skipped, and the rest still load.
                            Product product = new Gson().fromJson(jsonObject.toString(), Product.class);
                            if (context != null) {
                                Cart.init(context).withQuantity(product, product.getId());
                                products.add(product);
                            }
                        } catch (Exception jsonException) {
                            CrashReporter.getInstance().recordError(jsonException);
                        }
                    }
                    // Analytics receive only the products that were actually added, which is none
                    // if context was null.
                    AppController.getInstance().trackFbContentView(products);

                    AppController.getInstance().pushProductViewed(products);

                    try {
                        AppController.getInstance().pushCategoryVisited(categoryId,categoryName);
                        Log.d("categoryPageVisited",categoryName);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }


                    showEmptyMessage(false, "");
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Runs for both empty and non-empty arrays.
                mShimmerFrameLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                // The same products instance is submitted on every load.
                productAdapter.submitList(products);
            }
        });
    }

    /**
     * Text is written only when showing; hiding keeps the previous text in the view.
     */
    public final void showEmptyMessage(boolean show, String message) {
        textViewNothing.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            textViewNothing.setText(message);
        }
    }

    /**
     * Sets every non-zero quantity back to 0 in place so the rows show nothing in the cart; the
     * cart itself is not touched here.
     */
    @Override
    public void reset() {
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.getQuantity() != 0) {
                    product.setQuantity(0);
                    products.set(i, product);
                }

                productAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
        When a product changes elsewhere, replace it in the current list of products
        so that this screen shows the change as well.
     */

    @Override
    public void addProduct(Product product) {
        // Finds the product through Product's equals and puts the passed instance at that index,
        // then refreshes that row. With no match, only the full redraw below runs.
        if (products!=null) {
            if (products.contains(product)) {
                int position = products.indexOf(product);
                if (position>=0) {
                    products.set(position, product);
                    productAdapter.notifyItemChanged(position);
                }
            }
            productAdapter.notifyDataSetChanged();
        }
    }
}
