/*
 * Lists one brand's products a page at a time, with a horizontal row of category filters; the
 * brand is named by a slug from the launching Intent. onCreate wires both RecyclerViews and their
 * listeners, loads the first page (filtered when AppSession.brandCategoryId is set) and requests
 * brand detail for TopBrandsSliderCallback. loadProducts requests currentPage, and its success
 * handler appends unseen products, stores lastPage and, while categories is empty, builds the
 * filter row with All first. The listeners and cart handlers share products, categories, the
 * paging counters and loading.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.adapter.FacestCategoryAdapter;
import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.models.FacetsCategoryNames;
import com.selbevan.mart.models.Product;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.listeners.CartBadgeActivity;
import app.listeners.ProductClickListener;
import app.listeners.TopBrandsFilterListener;
import app.listeners.TopBrandsScrollListener;
import app.listeners.TopBrandsSliderCallback;
import app.session.AppSession;
import app.session.CrashReporter;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class TopBrandsProduct extends CartBadgeActivity implements WishlistListener {

    @BindView(R.id.app_bar)
    public Toolbar toolbar;
    /**
     * Backing list for productAdapter; loadProducts empties it when currentPage is 0 and otherwise
     * only appends.
     */
    public ArrayList<Product> products = new ArrayList<>();
    /**
     * Filter entries for the category row, filled once, on the first successful response while the
     * list is still empty.
     */
    public ArrayList<FacetsCategoryNames> categories = new ArrayList<>();
    @BindView(R.id.tv_title)
    public TextView titleToolbar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.rv_products)
    public RecyclerView recyclerViewProducts;
    @BindView(R.id.rv_products_category)
    public RecyclerView recyclerViewCategory;
    public Call<ResponseBody> categoriesCall;

    /**
     * Builds the launch Intent. The postID argument is stored as the SLUG extra that every request
     * uses, and title becomes the toolbar text.
     */
    public static Intent createIntent(Context context, String title, String postID) {
        Intent toStart = new Intent(context, TopBrandsProduct.class);
        toStart.putExtra("SLUG", postID);
        toStart.putExtra("Slug-Name", title);
        return toStart;
    }

    public ProductListAdapter productAdapter;

    public FacestCategoryAdapter categoryAdapter;

    public String slug;
    @BindView(R.id.iv_brand)
    public ImageView ivBrands;

    /**
     * Holds the last changed instance of each product, keyed by product id; a later change to the
     * same id replaces the earlier entry.
     */
    public HashMap<Integer, Product> updatedProducts= new HashMap<>();

    public int categoryIndex;
    /**
     * Set from last_page of each successful response.
     */
    public int lastPage = 0;
    /**
     * Page number sent with each request; a value of 0 also tells loadProducts to clear the list
     * first.
     */
    public int currentPage = 0;
    public int pageLimit = 5;
    /**
     * Index in categories of the preselected facet, one more than its index in the response
     * because All sits at 0. It is used to scroll the filter row.
     */
    public int selectedCategoryPosition = 0;
    /**
     * True from the start of loadProducts until the end of onSuccessObject, including when parsing
     * fails.
     */
    public boolean loading = false;
    public String slugName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558472);
        ButterKnife.bind(this, getWindow().getDecorView());
        Intent intent = getIntent();

        // slugName is read only together with SLUG, so without that extra the title stays empty.
        if(intent.hasExtra("SLUG")){
            slug = intent.getStringExtra("SLUG");
            slugName = intent.getStringExtra("Slug-Name");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(2131231213);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(slugName);
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        productAdapter = new ProductListAdapter(TopBrandsProduct.this, products,null, this, false, new ProductClickListener(TopBrandsProduct.this),true);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerViewProducts.setLayoutManager(manager2);
        recyclerViewProducts.setAdapter(productAdapter);
        // The scroll listener receives this activity, which gives it the paging fields and
        // loadProducts.
        recyclerViewProducts.addOnScrollListener(new TopBrandsScrollListener(this));
        categoryAdapter = new FacestCategoryAdapter(this, categories, false, new TopBrandsFilterListener(this));
        LinearLayoutManager categoryManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCategory.setLayoutManager(categoryManager);
        recyclerViewCategory.setAdapter(categoryAdapter);
        // A non-zero AppSession.brandCategoryId is taken as a preselected category id, so the first
        // page is loaded already filtered.
        if(AppSession.brandCategoryId == 0){

            loadProducts(0);
        } else {

            loadProducts(AppSession.brandCategoryId);
        }
        // Single quotes are stripped from the slug before it is sent, here and in every product
        // request.
        categoriesCall = apiService.getBrandDetail(appSession.vendor!=null?appSession.vendor.getId():0, slug.replace("'", ""));
        categoriesCall.enqueue(new TopBrandsSliderCallback(this));
    }

    /**
     * An id of 0 requests the whole brand, and any other id requests only that category. The page
     * sent is currentPage, so a caller that sets currentPage to 0 gets a fresh list and any other
     * value appends.
     */
    public final void loadProducts(int id) {


        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        if(currentPage == 0){
            products.clear();
            // Notifying right after the clear removes the old rows at once instead of leaving them
            // until the response arrives.
            productAdapter.notifyDataSetChanged();
        }
        if (id == 0)
            productsCall = apiService.getBrandProducts(appSession.vendor!=null?appSession.vendor.getId():0, slug.replace("'", ""), currentPage);
        else
            productsCall = apiService.getBrandProductsByCategory(appSession.vendor!=null?appSession.vendor.getId():0, slug.replace("'", ""), currentPage, id);

        // Each of the three failure paths shows the message as a toast and hides the progress bar.
        productsCall.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {

                Toast.makeText(TopBrandsProduct.this, message, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorMessage(String message, boolean connectionLost) {

                Toast.makeText(TopBrandsProduct.this, message, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailMessage(String error) {

                Toast.makeText(TopBrandsProduct.this, error, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessObject(JSONObject jsonObject) {

                progressBar.setVisibility(View.GONE);
                Log.d("jsonObject",jsonObject.toString());
                try {
                    // Expected body: a products object holding a data array and last_page, plus a
                    // top-level categories array that is read only while categories is empty.
                    JSONObject products1 = jsonObject.getJSONObject("products");

                    JSONArray products2 = products1.getJSONArray("data");
                    lastPage = products1.getInt("last_page");
                    Type type = new TypeToken<List<Product>>() {}.getType();
                    ArrayList<Product> tmpList = (ArrayList<Product>) new Gson().fromJson(products2.toString(), type);
                    // Passes the parsed page to AppController.pushViewItems with the customer id
                    // as text, or an empty string when no customer is in the session.
                    AppController.getInstance().pushViewItems(tmpList, (appSession.customer!=null?appSession.customer.getId()+"":""),appSession.prefs.getDeviceRequestKey(),"Brand");
                    for (int i = 0; i < tmpList.size(); i++) {
                        Product product = tmpList.get(i);
                        // contains uses Product.equals, so a product already in the list from an
                        // earlier page is skipped. Only new products go through Cart's
                        // withQuantity and are appended.
                        if (!products.contains(product)) {

                            Cart.init(TopBrandsProduct.this).withQuantity(product,product.getId());
                            products.add(product);
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                    recyclerViewProducts.setVisibility(View.VISIBLE);
                    if (categories == null || categories.size() == 0) {

                        JSONArray categoryArray = jsonObject.getJSONArray("categories");
                        type = new TypeToken<List<FacetsCategoryNames>>() {}.getType();
                        ArrayList<FacetsCategoryNames> tmpCat = (ArrayList<FacetsCategoryNames>) new Gson().fromJson(categoryArray.toString(), type);
                        if (tmpCat != null && tmpCat.size() > 0) {

                            // A synthetic All entry with count 0 goes first, and it is selected
                            // only when no category was preselected.
                            FacetsCategoryNames facet = new FacetsCategoryNames();
                            facet.setCateGoryName("All");
                            facet.setCategoryCount("0");
                            if(AppSession.brandCategoryId == 0){
                                facet.setSelected(true);
                            }
                            categories.add(facet);
                            for (int i = 0; i < tmpCat.size(); i++) {
                                FacetsCategoryNames facetsCategoryNames = tmpCat.get(i);
                                // Example: with brandCategoryId 12 and the matching facet at
                                // response index 2, selectedCategoryPosition becomes 3, since All
                                // occupies position 0.
                                if(AppSession.brandCategoryId != 0){
                                    if(facetsCategoryNames.getId() == AppSession.brandCategoryId){
                                        facetsCategoryNames.setSelected(true);
                                        selectedCategoryPosition = i+1;
                                        // The preselection is consumed when matched, so the next
                                        // visit starts unfiltered.
                                        AppSession.brandCategoryId = 0;
                                    }
                                    }
                                if(!categories.contains(facetsCategoryNames))
                                categories.add(facetsCategoryNames);
                            }
                            // Reached only when the response has categories; the preselection is
                            // dropped here even when no facet matched it.
                            AppSession.brandCategoryId = 0;
                            recyclerViewCategory.setVisibility(View.VISIBLE);
                            categoryAdapter.notifyDataSetChanged();
                            // Brings the selected filter into view; with no preselection this is
                            // position 0, the All entry.
                            recyclerViewCategory.scrollToPosition(selectedCategoryPosition);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged. loading is still cleared afterwards, and
                    // any rows already added stay.
                    e.printStackTrace();
                }
                loading = false;
            }


            // Runs the base ResponseCallback handling first and then shows one extra toast, from a
            // string resource, on top of it.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // HTTP 429: too many requests
                if(response.raw().code() == 429){

                    Toast.makeText(TopBrandsProduct.this,2131887142,Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    public ApiService apiService;
    public Call<ResponseBody> productsCall;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                navigateUpOrFinish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("BrandProductScreen");
        CrashReporter.getInstance().logMessage("Brand Product Screen View");
    }

    /**
     * Re-applies Cart.withQuantity to every loaded product, then posts a full adapter refresh
     * through runOnUiThread. The refresh therefore runs on the main thread whichever thread calls
     * this method.
     */
    @Override
    public void onVisibilityChanged(boolean changed) {
        if (productAdapter != null) {

            if (products.size() > 0) {

                for (int i = 0; i < products.size(); i++) {

                    if (i < products.size()) {
                        Product product = products.get(i);
                        Cart.init(this).withQuantity(product,products.get(i).getId());
                        products.set(i, product);
                    }
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    productAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Despite its name this lowers the quantity by one. A quantity of 2 becomes 1 and updates the
     * cart line, 1 becomes 0 and removes the line, and 0 stays 0 and also removes it. The badge is
     * refreshed without the first-item flag.
     */
    @Override
    public void addItem(int position, Product product) {

        int quantity = product.getQuantity();
        if (quantity > 0) {

            quantity -= 1;
            product.setQuantity(quantity);
            products.get(position).setQuantity(quantity);
            productAdapter.notifyItemChanged(position);
            if (quantity == 0) {

                Cart.init(this).removeItem(product.getId());
            } else {

                Cart.init(this).updateQuantity(product.getId(), quantity);
            }
        } else {
            Cart.init(this).removeItem(product.getId());
        }
        product.setQuantity(quantity);
        updatedProducts.put(product.getId(),product);
        refreshCartBadge(false);
    }

    /**
     * Despite its name this raises the quantity by one. Going from 0 to 1 adds a new cart line
     * labelled Brand Listing and passes true to refreshCartBadge; a product already in the cart
     * just gets its quantity updated.
     */
    @Override
    public void removeItem(int position, Product product) {

        int quantity = product.getQuantity();
        quantity += 1;
        boolean isAddingFirstItem = false;
        if (quantity == 1) {

            isAddingFirstItem = true;
        }
        products.get(position).setQuantity(quantity);
        productAdapter.notifyItemChanged(position);
        product.setQuantity(quantity);
        if (Cart.init(this).containsItem(product.getId())) {

            Cart.init(this).updateQuantity(product.getId(), quantity);
        } else {
            try {
                // A JSONException from Cart.addItem is only logged, and the badge, tracking and
                // updatedProducts steps still run.
                Cart.init(this).addItem(product,product.getId(), quantity, "",product.getCatId()+"",product.getCategoryName(),"", Boolean.FALSE,"Brand Listing");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        refreshCartBadge(isAddingFirstItem);
        AppController.getInstance().trackAddToCart(product, "SearchProductsScreen", "Add to cart");
        updatedProducts.put(product.getId(),product);
    }




    public int pendingCount = 0;



}
