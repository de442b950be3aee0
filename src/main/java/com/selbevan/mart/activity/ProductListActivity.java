/*
 * Shows the products of one category as swipeable pages: one page per subcategory, or a single
 * page when there are none. It also relays cart changes to every page. onCreate binds the views,
 * then setupToolbar reads the category and starting tab from the launching intent, and only after
 * that does setupTabs build the titles, the pager adapter and the page-change tracking, so this
 * order is required. The nested ProductPagerAdapter creates the ProductListFragment pages and
 * records them in listeners, fragments and pageFragments. Those collections carry results from
 * other screens to the pages and supply the product lists for view-item pushes. Static LiveData
 * values shared with HomeActivity are cleared on destroy unless a share was started.
 */
package com.selbevan.mart.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.CartBadgeActivity;
import app.listeners3.CartListener;
import app.session.AppUtils;
import app.session.CrashReporter;

import com.selbevan.mart.AppController;
import com.selbevan.mart.fragments.ProductListFragment;
import com.selbevan.mart.models.Category;
import com.selbevan.mart.models.Product;
import com.google.android.material.tabs.TabLayout;

import com.selbevan.mart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;


import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;

public class ProductListActivity extends CartBadgeActivity {
    /**
     * Holds every fragment the adapter has created or reattached, in the order they appeared;
     * setPrimaryItem uses the first entry for the one-time initial push.
     */
    public ArrayList<ProductListFragment> fragments = new ArrayList<>();
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.toobar)
    public Toolbar toolbar;
    @BindView(R.id.toobar_title)
    public TextView titleToolbar;
    /**
     * One title per page, built in setupTabs; the adapter's page count and the tab labels both
     * come from this list.
     */
    public ArrayList<String> tabTitles;
    public ProductPagerAdapter pagerAdapter;
    public Category category;
    /**
     * Set once sharing starts and never cleared here, so onDestroy then leaves the shared LiveData
     * values untouched.
     */
    public Boolean shareTriggered = false;
    public int selectedTabPosition;
    /**
     * Replaced on every getItem call and then by setPrimaryItem, so once the pager settles it
     * holds the page on screen.
     */
    public ProductListFragment currentFragment;
    /**
     * Maps page position to its fragment and is filled in instantiateItem; onPageSelected reads
     * it, so a position that has not been instantiated yet gives null.
     */
    private final Map<Integer, ProductListFragment> pageFragments = new HashMap<>();
    /**
     * Static, so every instance of this screen shares it and it can be set before the screen
     * exists; the observer in setupToolbar gets the latest value once it becomes active.
     */
    public static MutableLiveData<String> searchQueryData = new MutableLiveData<>();
    public BranchUniversalObject shareContent;
    public ProgressDialog progressDialog2;
    /**
     * Guards the initial view-items push in setPrimaryItem so that it runs only once per activity
     * instance.
     */
    public boolean initialCategoryLoaded = false;

    /**
     * setupToolbar reads both extras back under the same keys; the category is read with
     * getSerializableExtra, so it must travel as a Serializable.
     */
    public static Intent createIntent(Context context, Category category, int selectedTabPosition) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("selected_tab_position", selectedTabPosition);
        return intent;
    }

    /**
     * Only a true flag has an effect: each page's cart listener is reset. pagerAdapter must
     * already have been built by setupTabs.
     */
    @Override
    public void onVisibilityChanged(boolean reset) {
        if (reset)
            for (CartListener listener : pagerAdapter.listeners)
                listener.reset();


    }

    // Passes the products returned in the "array" extra to every page's cart listener.
    public final void deliverProductsFromIntent(Intent data) {
        if (data.hasExtra("array")) {
            HashMap<String, Product> cartarray = (HashMap<String, Product>) data.getSerializableExtra("array");
            if (cartarray != null) {
                // Keys of the returned map are ignored and null products are skipped; each product
                // goes to every page, not only the visible one.
                for (Map.Entry<String, Product> item : cartarray.entrySet()) {
                    if (item.getValue() != null)
                        pagerAdapter.addProduct(item.getValue());
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 101, 102 and 103 are all handled the same way, and 101 is the search screen
        // started from the menu. A result other than RESULT_OK, or any other code, changes
        // nothing.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {

                deliverProductsFromIntent(data);
            }
        } else if (requestCode == 102) {

            if (resultCode == RESULT_OK) {

                deliverProductsFromIntent(data);
            }

        } else if (requestCode == 103) {

            if (resultCode == RESULT_OK) {
                deliverProductsFromIntent(data);
            }

        }
    }


    public final void setupTabs() {

        // The list is rebuilt on each call; with a null category it stays empty and the pager gets
        // zero pages.
        tabTitles = new ArrayList<>();
        if (category != null) {
            // A category without subcategories gets a single page titled with its own name, and
            // the tab strip is hidden because there is only one tab.
            if (category.getSubCategory().size() == 0) {
                tabLayout.setVisibility(View.GONE);
                // The Urdu name is used only when the selected locale equals "ur" ignoring case;
                // any other locale gets the default name.
                tabTitles.add(appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? category.getUrduName() : category.getName());

            } else {
                tabLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < category.getSubCategory().size(); i++)
                    tabTitles.add(appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? category.getSubCategory().get(i).getUrduName() : category.getSubCategory().get(i).getName());
            }
        }


        // More than three titles makes the tabs scrollable: four subcategories scroll, while three
        // share the width as fixed tabs.
        if (tabTitles.size() > 3)
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        else
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The adapter is set before setupWithViewPager so the tabs take their labels from
        // getPageTitle, and before setCurrentItem so the starting position falls within the page
        // count.
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        pager.setCurrentItem(selectedTabPosition);


        // The listener is added after setCurrentItem, so the starting page never reaches
        // onPageSelected; its first push comes from setPrimaryItem instead.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The tracking push runs off the main thread. The null check skips pages whose
                // fragment is not yet instantiated.
                final ProductListFragment selected = pageFragments.get(position);
                // The fragment is looked up before the worker starts, so pageFragments is only
                // read and written on the main thread.
                new Thread(new Runnable() {
                    public void run() {
                        // The fragment is looked up by page position, so it matches the selected page.
                        if (selected != null) {
                            // The customer id is sent as a string, or as an empty string when
                            // appSession.customer is null, together with the device request key
                            // and the fixed source "Category".
                            AppController.getInstance().pushViewItems(selected.products, appSession.customer != null ? "" + appSession.customer.getId() : "", appSession.prefs.getDeviceRequestKey(), "Category");
                        }
                    }
                }).start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void setupToolbar() {
        // The toolbar must be installed as the action bar before getSupportActionBar is used,
        // since the up indicator and home flags are set on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (getIntent() != null) {
            // These two values must be read before setupTabs runs, because the pages and starting
            // tab are built from them; a missing tab extra defaults to 0.
            category = (Category) getIntent().getSerializableExtra("category");
            selectedTabPosition = getIntent().getIntExtra("selected_tab_position", 0);
            // When a utm_link extra is present, it is passed to tracking under the product listing
            // screen name.
            if(getIntent().hasExtra("utm_link")){
                String s2 = getIntent().getStringExtra("utm_link");
                AppUtils.getInstance().trackDecodedUrl(s2,"ProductListingScreen");
            }
        }

        // With a null category the custom title is blank; setTitle("") clears the default title so
        // that only this TextView shows text.
        titleToolbar.setText(category != null ? appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? category.getUrduName() : category.getName() : "");
        setTitle("");

        // The observer is tied to this activity's lifecycle, so it stops with the screen; each new
        // query value is tracked under the product listing screen name.
        searchQueryData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AppUtils.getInstance().trackDecodedUrl(searchQueryData.getValue(),"ProductListingScreen");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout is set and bound before super.onCreate, so the bound fields are already
        // assigned when the parent onCreate runs.
        setContentView(R.layout.activity_products_tab);
        ButterKnife.bind(this, getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        // Only IllegalArgumentException thrown during setup is caught and reported, and the screen
        // stays open with whatever was built; other exceptions propagate.
        try {
            setupToolbar();
            // onResume dismisses this dialog whenever it is still showing when the screen comes
            // back.
            progressDialog2 = new ProgressDialog(this);
            progressDialog2.setMessage("Loading cart for checkout...");
            setupTabs();
        } catch (IllegalArgumentException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; the search and share item ids are
        // handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once a share has started, the HomeActivity category id, landing screen value and search
        // query are kept; otherwise they are reset to 0, "" and "".
        if(!shareTriggered) {
            HomeActivity.categoryIdLiveData.setValue(0);
            HomeActivity.landingScreenLiveData.setValue("");
            searchQueryData.setValue("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_search:
                CrashReporter.getInstance().logMessage("Search Icon Tapped on Product Listing");
                Intent newIntent = new Intent(ProductListActivity.this, SearchActivity.class);
                // The search screen is started with request code 101, so the products it returns
                // are passed on to the pages in onActivityResult.
                startActivityForResult(newIntent, 101);

                return true;
            case R.id.menu_share:
                shareContent = new BranchUniversalObject();
                // Sharing reads category without a null check, and currentFragment is the page
                // currently on screen.
                shareContent.setTitle(category.getName());
                shareContent.setContentDescription(category.getDescription());
                ContentMetadata t = new ContentMetadata();
                t.setProductName(category.getName());
                shareContent.setContentMetadata(t);
                // The flag is set before the share call, so onDestroy keeps the shared values even
                // if the screen closes while sharing.
                shareTriggered = true;
                // The share uses the visible page's category name and id, while the title and
                // metadata above come from the parent category.
                AppUtils.getInstance().shareCategory(currentFragment.categoryName, currentFragment.categoryId, shareContent, this);
                return super.onOptionsItemSelected(item);
            // This id closes the screen by finishing the activity.
            case 16908332:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The deals screen name is used only when the first subcategory already carries a product
        // list; every other case, including a null category, is tracked as the plain listing
        // screen.
        if (category != null && category.getSubCategory() != null && category.getSubCategory().size() > 0 && category.getSubCategory().get(0).getProductList() != null)

            AppController.getInstance().trackSearch("AllDealsProductListingScreen");
        else
            AppController.getInstance().trackSearch("ProductListingScreen");
        CrashReporter.getInstance().logMessage("Products List View");
        if (progressDialog2!=null && progressDialog2.isShowing())
            progressDialog2.dismiss();

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public class ProductPagerAdapter extends FragmentPagerAdapter {



        public List<CartListener> listeners = new ArrayList<>();

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per title, so an empty title list gives zero pages and getItem is never
            // called.
            return tabTitles.size();

        }

        @Override
        public Fragment getItem(int position) {
            // Without subcategories, the position is ignored and the single page shows the
            // category itself with no preloaded product list.
            if (category.getSubCategory().size() == 0) {
                ProductListFragment productListFragment = ProductListFragment.newInstance(
                        category != null ? category.getId() : -1,
                        null, category != null ? appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? category.getUrduName() : category.getName() : "");
                listeners.add(productListFragment);
                currentFragment = productListFragment;
                fragments.add(productListFragment);
                return productListFragment;
            }
            // With subcategories, the page at each position gets that subcategory's id, its
            // preloaded product list and its name in the chosen locale.
            ProductListFragment productListFragment =
                    ProductListFragment.newInstance(
                            category != null ? category.getSubCategory().get(position).getId() : -1,
                            category != null ? category.getSubCategory().get(position).getProductList() : null, category != null ? appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? category.getSubCategory().get(position).getUrduName() : category.getSubCategory().get(position).getName() : "");
            // New fragments are recorded here, and the contains check in instantiateItem stops
            // them from being added a second time.
            listeners.add(productListFragment);
            currentFragment = productListFragment;
            fragments.add(productListFragment);
            return productListFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment that the FragmentManager already holds and
            // then skips getItem, so fragments restored after recreation are added to listeners
            // and fragments only here.
            ProductListFragment fragment = (ProductListFragment) super.instantiateItem(container, position);
            if (!listeners.contains(fragment)) {
                listeners.add(fragment);
                fragments.add(fragment);
            }
            // Written on every instantiation, so the entry for a position always points at the
            // latest fragment for that page.
            pageFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        /**
         * The pager calls this repeatedly for the page on screen. The push inside runs once, the
         * first time the first recorded fragment has products, and it runs on the main thread,
         * unlike the push in onPageSelected.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            currentFragment = (ProductListFragment) object;
            if(fragments.size()>0 && fragments.get(0).products.size()>0 && !initialCategoryLoaded) {
                AppController.getInstance().pushViewItems(fragments.get(0).products, appSession.customer != null ? "" + appSession.customer.getId() : "", appSession.prefs.getDeviceRequestKey(), "Category");
                initialCategoryLoaded = true;
            }
        }

        /**
         * Each product goes to every recorded listener, including pages that are not on screen.
         */
        void addProduct(Product product) {
            for (CartListener listener : listeners)
                listener.addProduct(product);
        }
    }

}
