/*
 * Drives the store's home screen: it binds the layout, fills a slider, several horizontal product
 * rows, the category lists and a left drawer, and turns incoming links and intent extras into
 * moves to other screens. onCreate binds the views, sets up in-app update listening, then calls
 * initServices and setupRecyclerViews, which build the adapters over the activity's own lists.
 * onStart queues the startup loaders once, and pull-to-refresh queues them again. Each row is
 * filled by a Retrofit call whose callback parses JSON with Gson, applies cart quantities to the
 * products, notifies the adapter and switches the row's group and shimmer. Deep-link targets pass
 * through seven static MutableLiveData fields that setupRecyclerViews observes, and onResume
 * rebuilds the drawer's titles, badge and header on every visit.
 */
package com.selbevan.mart.activity;

import retrofit2.Call;
import retrofit2.Response;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners2.HomeSliderPagerAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners.BrandShimmerTask;
import app.listeners.CartBadgeActivity;
import app.listeners.DealItemClickListener;
import app.listeners.DaalainRiceItemClickListener;
import app.listeners.ExitDialogListener;
import app.listeners.FeaturedItemClickListener;
import app.listeners.FeaturedProductTapListener;
import app.listeners.FeaturedProductsLoader;
import app.listeners.HomeBrandClickListener;
import app.listeners.HomeBrandsListener;
import app.listeners.HomeCartListener;
import app.listeners.HomeCategorySelectListener;
import app.listeners.HomeBadgeListener;
import app.listeners.HomeCountListener;
import app.listeners.HomeDataTask;
import app.listeners.HomeDealItemClickListener;
import app.listeners.HomeDealQuantityListener;
import app.listeners.HomeDeepLinkUriObserver;
import app.listeners.HomeDeeplinkObserver;
import app.listeners.HomeDialogDismissListener;
import app.listeners.HomeDismissListener;
import app.listeners.HomeHideBrandsRunnable;
import app.listeners.HomeLogoutListener;
import app.listeners.SignOutClickListener;
import app.listeners.HomeProductCartListener;
import app.listeners.HomeProductQuantityListener;
import app.listeners.HomeRecommendationClickListener;
import app.listeners.HomeRedirectListener;
import app.listeners.HomeRefreshRunnable;
import app.listeners.HomeReorderListener;
import app.listeners.HomeReorderLoader;
import app.listeners.HomeSaleProductsTask;
import app.listeners.HomeScrollListener;
import app.listeners.DaalainRiceScrollListener;
import app.listeners.RecommendationScrollListener;
import app.listeners.HomeSearchQueryObserver;
import app.listeners.HomeSectionLoaderTask;
import app.listeners.HomeSectionTask;
import app.listeners.HomeSubscriptionCallback;
import app.shop.core.home.HomeSubscriptionTask;
import app.listeners.HomeThemeSwitchListener;
import app.listeners.HomeViewClickListener;
import app.listeners.InAppUpdateListener;
import app.listeners.InAppUpdateListener2;
import app.listeners.SliderLoader;
import app.listeners3.WishlistListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CategoryListType;
import app.session.CountBadgeDrawable;
import app.session.CrashReporter;
import app.session.DialogHelper;
import app.session.EdgeSpacingDecoration;
import app.session.PillSpan;
import app.session.SnackbarActionListener;
import app.session.StyledTypefaceSpan;
import app.session.UserPrefs;

import telenor.com.ep_v1_sdk.EasypaySdk;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.CategoryListAdapter;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapter;
import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.adapter.SubCategoryListAdapter;
import com.selbevan.mart.adapter.TopBrandsAdapter;
import com.selbevan.mart.fragments.CategoryListFragment;
import com.selbevan.mart.models.Brand;
import com.selbevan.mart.models.Category;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.DeepLink;
import com.selbevan.mart.models.Order;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.models.Slider;
import com.selbevan.mart.models.SubscriptionPlanModel;
import com.selbevan.mart.models.Vendor;
import com.selbevan.mart.service.BackgroundService;
import com.selbevan.mart.utils.AutoScrollViewPager;
import com.clevertap.android.sdk.CTInboxListener;
import com.clevertap.android.sdk.CTInboxStyleConfig;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

/**
 * Besides the drawer callbacks, the activity is also the category-list listener, the CleverTap
 * inbox listener and the wishlist listener. addItem and removeItem further down override inherited
 * quantity callbacks for the recommendation row: addItem lowers a product's quantity and
 * removeItem raises it.
 */
public class HomeActivity extends CartBadgeActivity implements NavigationView.OnNavigationItemSelectedListener,
        CategoryListFragment.OnCategoryListInteractionListener, DrawerLayout.DrawerListener, CTInboxListener, WishlistListener {

    /**
     * These are static, so every instance shares them. A value set before setupRecyclerViews
     * attaches the observers is not lost, because LiveData hands its current value to an observer
     * once that observer becomes active.
     */
    public static MutableLiveData<Integer> productIdLiveData = new MutableLiveData<>();
    public static MutableLiveData<Integer> categoryIdLiveData = new MutableLiveData<>();
    public static MutableLiveData<String> searchQueryLiveData = new MutableLiveData<>();
    public static MutableLiveData<String> sectionLiveData = new MutableLiveData<>();
    public static MutableLiveData<String> landingScreenLiveData = new MutableLiveData<>();
    public static MutableLiveData<String> brandSlugLiveData = new MutableLiveData<>();
    /**
     * loadVendorCategories writes landingScreenLiveData and landingPageLiveData from the stored
     * deep link only while they hold no value. handleLandingScreen and the intent extras set their
     * fields directly.
     */
    public static MutableLiveData<Uri> landingPageLiveData = new MutableLiveData<>();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerViewCategory)
    public RecyclerView recyclerViewCategory;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.drawer_homeactivity)
    public DrawerLayout drawerLayout;
    /**
     * The slider over sliderItems. onStart starts its auto-scroll only when there are items, and
     * onStop stops it.
     */
    @BindView(R.id.picbuilder_auto_scroll_viewPager)
    public AutoScrollViewPager mAutoScrollViewPager;
    @BindView(R.id.nav_view)
    public NavigationView navigationView;
    @BindView(R.id.shimmerMainView)
    public ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.fnvSubcategoryRecyclerView)
    public RecyclerView recyclerViewFnV;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_home_relative_layout_slider)
    public View mFeaturedProductView;
    @BindView(R.id.activity_home_linearLayout)
    public Group mFeaturedProductsViewGroup;
    @BindView(R.id.page_reorder_deals)
    public View mReaorderView;
    @BindView(R.id.monthlyEssentialsRecyclerView)
    public RecyclerView recyclerViewDaalainNrice;
    @BindView(R.id.txt_recommended)
    public TextView tvRecommedationLabelTop;
    @BindView(R.id.nothingFoundTextView)
    public TextView tvNothing;
    @BindView(R.id.activity_home_relativelayout_recommendedProducts)
    public Group mRecommantionGroupBottomless;
    @BindView(R.id.button_add)
    public Button btnAdd;
    @BindView(R.id.txt_up_add)
    public TextView textViewSubPrice;
    /**
     * The bottom subscription banner. onResume shows it only to non-members while the saved
     * home-banner preference is on. closeBottomBanner hides it and turns that preference off.
     */
    @BindView(R.id.bottom_banner)
    public RelativeLayout mSubscriptionBottomSheet;
    @BindView(R.id.grp_brands)
    public Group grpBrands;
    @BindView(R.id.topBrandsRecylerView)
    public RecyclerView topBrandsRecylerView;
    @BindView(R.id.scroll)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.recyclerViewSubCategory_ypb)
    public RecyclerView mRecyclerViewSubCategoryYPB;
    @BindView(R.id.recyclerViewDeals)
    public RecyclerView recyclerViewDeals;
    @BindView(R.id.yearly_ad_layout)
    public View ypbView;
    @BindView(R.id.text_view_cross_line_actualPrice)
    public TextView tvActualPrice;
    @BindView(R.id.go_tv_divider_see_all)
    public TextView tvLblDealViewAll;
    @BindView(R.id.parent_layout)
    public ConstraintLayout parentLayout;
    @BindView(R.id.slider_subscription)
    public ImageView ivSubscriptionSlider;
    @BindView(R.id.slider_referral)
    public ImageView ivSliderRefferal;
    @BindView(R.id.cl_subscription)
    public View bottomCloseBtn;
    @BindView(R.id.textView_deal_section_title)
    public TextView tvDealSectionTitle;
    @BindView(R.id.recyclerView_recommended)
    public RecyclerView recyclerViewRecommantionBottom;
    @BindView(R.id.txt_recommended_bottom)
    public TextView tvRecommedationLabelBottom;
    @BindView(R.id.txtReorderTitle)
    public TextView tvReorderTitle;
    @BindView(R.id.reorderRecyclerView)
    public RecyclerView recyclerViewReorder;
    @BindView(R.id.slider_viewpager_shimmer)
    public ShimmerFrameLayout mSliderShimmer;
    @BindView(R.id.tv_last_order_time)
    public TextView tvOrderTimeSlot;
    @BindView(R.id.payment_required_view)
    public View FnVView;
    @BindView(R.id.tv_payment_method)
    public TextView tvPaymentMode;
    @BindView(R.id.textView_featured_products_title)
    public TextView tvFeaturedProductsTitle;
    @BindView(R.id.featured_products_recyclerView)
    public RecyclerView recyclerViewFeaturedProducts;
    @BindView(R.id.tv_lbl_last_order_time)
    public TextView tvLblOrderTimeSlot;
    @BindView(R.id.view_reorder_deals)
    public View mViewLastOrder;
    @BindView(R.id.brands_view)
    public View brandsView;
    @BindView(R.id.tv_last_order)
    public TextView tvOrderNumber;
    @BindView(R.id.tv_order_delivery_date)
    public TextView tvOrderDeliveryDate;
    @BindView(R.id.daalien_view)
    public View daalienRiceView;
    @BindView(R.id.tv_order_lbl_delivery_date)
    public TextView tvOrderLblDate;
    @BindView(R.id.btn_pay_now)
    public TextView tvPaymentNow;
    @BindView(R.id.last_order_group)
    public Group lastOrderGroup;
    /**
     * Created in initServices. setupRecyclerViews passes it to every product adapter, so it has to
     * exist before the adapters are built.
     */
    public ApiService apiService;
    public HomeSliderPagerAdapter sliderPagerAdapter;
    public DealsAndSimilarListAdapter dealsAdapter;

    @BindView(R.id.exampleShimmer)
    public ShimmerFrameLayout mPreviousShimmer;

    @BindView(R.id.reorder_linear_layout)
    public Group mReorderViewGroup;

    @BindView(R.id.shimmer_view_container_top_slider)
    public ShimmerFrameLayout mSaleProductsShimmer;

    @BindView(R.id.deal_layout_linear_layout_recommended)
    public Group mDealViewGroup;

    @BindView(R.id.top_selling_recommended_shimmer)
    public ShimmerFrameLayout mFeatureShimmer;

    @BindView(R.id.fnv_section_group)
    public Group mFnVGroup;

    @BindView(R.id.fnv_section_shimmer)
    public ShimmerFrameLayout mFnVShimmer;

    @BindView(R.id.daalien_and_rice_group)
    public Group mDaalainAndRiceGroup;

    @BindView(R.id.daalien_and_rice_shimmer)
    public ShimmerFrameLayout mDaalienAndRiceShimmer;

    @BindView(R.id.brand_shimmer)
    public ShimmerFrameLayout mBrandShimmer;

    @BindView(R.id.last_order_shimmer)
    public ShimmerFrameLayout mLastOrderShimmer;

    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    /**
     * The adapters keep these same list objects. In this class the lists are therefore only
     * cleared and refilled, never reassigned, and each change is followed by a notify call on the
     * matching adapter.
     */
    public List<Slider> sliderItems = new ArrayList<>();
    /**
     * Deal products grouped by category. viewAllDeals wraps them in a single parent category.
     * onActivityResult removes a product from the first category that holds it and drops that
     * category once it is empty.
     */
    public List<Category> dealCategories = new ArrayList<>();
    public DealsAndSimilarListAdapter featuredAdapter;
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Makes onStart run postStartupTasks only on this instance's first start. Later starts only
     * resume the slider.
     */
    public boolean firstStart = true;
    public CategoryListAdapter categoryAdapter;
    public List<Category> subCategories = new ArrayList<>();
    public List<Product> dealProducts = new ArrayList<>();
    public List<Product> featuredProducts = new ArrayList<>();
    public List<Product> reorderProducts = new ArrayList<>();
    public ArrayList<Product> recommendedProducts = new ArrayList<>();
    public ArrayList<Product> fnvProducts = new ArrayList<>();
    public ArrayList<Product> daalainRiceProducts = new ArrayList<>();
    public List<Brand> topBrands = new ArrayList<>();
    public ProductListAdapterDiffUtils recommendationAdapter;
    public DealsAndSimilarListAdapter reorderAdapter;
    public DealsAndSimilarListAdapter fnvAdapter;
    public DealsAndSimilarListAdapter daalainRiceAdapter;
    /**
     * The calls are kept so that onDestroy can cancel the pending ones before the activity is torn
     * down.
     */
    public Call<ResponseBody> categoriesCall;
    public Call<ResponseBody> sliderCall;
    public Call<ResponseBody> dealsCall;
    public Call<ResponseBody> subscriptionCall;
    public Call<ResponseBody> lastOrderCall;
    public Call<ResponseBody> reorderCall;
    public Call<ResponseBody> topSellingCall;
    /**
     * Both paged sections in loadSection store their request here. The field therefore always
     * holds the latest request of either section.
     */
    public Call<ResponseBody> fnvCall;
    public Call<ResponseBody> brandsCall;
    public Call<ResponseBody> settingsCall;

    /**
     * UTM query text taken from the last incoming link or from the utm_link extra. It is attached
     * as the utm_link extra when category, product and search screens open, and passed to
     * trackDecodedUrl for order links.
     */
    public String utmLink = "";
    public Intent pendingIntent = null;
    public SubCategoryListAdapter subCategoryAdapter;
    public CleverTapAPI cleverTapInstance;

    /**
     * The last_page value from the reorder response. viewAllReorder passes it on as total_page.
     */
    public int reorderLastPage;

    public TopBrandsAdapter topBrandsAdapter;

    /**
     * If this is non-null when onResume runs, its first plan fills the banner text. Otherwise the
     * plans are fetched through HomeSubscriptionCallback.
     */
    public List<SubscriptionPlanModel> subscriptionPlans;

    /**
     * Session built from the application context in initServices. handleLandingScreen checks login
     * through this session rather than through appSession.
     */
    public AppSession controllerSession;
    /**
     * Set by showLastOrder, and only for an order with a usable status. orderRecipt does nothing
     * while it is null.
     */
    public Order lastOrder = null;
    public TextView deliveryLocationText;
    /**
     * Paging counters and the loading flag for the bottom recommendation row.
     * updateRecommendationVisibility clears the flag once a page has settled.
     */
    public int recommendationPage = 0;
    public int recommendationLastPage = 5;
    public boolean recommendationLoading = false;
    /**
     * Paging state for section 1 of loadSection. loadSection sets fnvLoading before the request,
     * updateSectionVisibility clears it, and fnvLastPage takes the response's last_page.
     */
    public int fnvPage = 1;
    public int fnvLastPage = 5;
    public int fnvPageSize = 5;
    public int fnvVisibleItems;
    public int fnvTotalItems;
    public boolean fnvLoading = false;
    /**
     * Paging state for the other section that loadSection serves. daalainRiceLoading is set and
     * cleared the same way as the section 1 flag.
     */
    public int daalainRicePage = 1;
    public int daalainRiceLastPage = 5;
    public int daalainRicePageSize = 5;
    public int daalainRiceVisibleItems;
    public int daalainRiceTotalItems;
    public boolean daalainRiceLoading = false;
    public Boolean pendingRetryFlag = Boolean.FALSE;
    /**
     * Created in onCreate. onResume queries update info through it on every visit, and onStop
     * detaches installStateListener.
     */
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Created near the end of setupRecyclerViews. showLastOrder starts payments through it, and
     * reteyPayment configures it first for one payment mode.
     */
    public EasypaySdk paymentHelper;
    /**
     * Registered in onCreate only when the configured update priority maps to an update type. It
     * is removed again in onStop and after an install completes.
     */
    public com.google.android.play.core.install.InstallStateUpdatedListener installStateListener = new com.google.android.play.core.install.InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // A downloaded update triggers the restart prompt, and only when the remote in-app
            // update flag is on. An installed one only logs the event and detaches this listener
            // so it stops receiving updates.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                AppController.getInstance().trackEvent("User", "In App Update Dialog", "In App Update Downloaded");
                if (AppSession.isFlexible(AppSession.updatePriority)) {
                    showUpdateSnackbar();
                }
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                AppController.getInstance().trackEvent("User", "In App Update Dialog", "In App Update Installed");
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            }
        }
    };

    /**
     * Static and given the activity as an argument. Whatever the page contained, it ends the
     * recommendation loading state and hides the shimmer, and it shows the bottom group only while
     * recommendedProducts is non-empty.
     */
    public static void updateRecommendationVisibility(HomeActivity homeActivity) {
        if (homeActivity.recommendedProducts.size() > 0) {
            homeActivity.mRecommantionGroupBottomless.setVisibility(View.VISIBLE);
        } else {
            homeActivity.mRecommantionGroupBottomless.setVisibility(View.GONE);
        }
        homeActivity.recommendationLoading = false;
        homeActivity.mShimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Section 1 stands for the row backed by fnvProducts. Any other value stands for
     * daalainRiceProducts, the same split loadSection uses. The success path and every error
     * override in loadSection's callback call this, so a finished request clears that section's
     * loading flag.
     */
    public static void updateSectionVisibility(HomeActivity homeActivity, int section) {
        if (section == 1) {
            if (homeActivity.fnvProducts.size() > 0) {
                homeActivity.mFnVGroup.setVisibility(View.VISIBLE);
                homeActivity.mFnVShimmer.setVisibility(View.INVISIBLE);
                homeActivity.mFnVShimmer.stopShimmer();
            } else {
                homeActivity.mFnVGroup.setVisibility(View.GONE);
            }
            homeActivity.fnvLoading = false;
        } else {
            if (homeActivity.daalainRiceProducts.size() > 0) {
                homeActivity.mDaalainAndRiceGroup.setVisibility(View.VISIBLE);
                homeActivity.mDaalienAndRiceShimmer.setVisibility(View.INVISIBLE);
                homeActivity.mDaalienAndRiceShimmer.stopShimmer();
            } else {
                homeActivity.mDaalainAndRiceGroup.setVisibility(View.GONE);
            }
            homeActivity.daalainRiceLoading = false;
        }
    }

    /**
     * Builds the intent that opens the home screen on top of a cleared task stack.
     *
     * @param context the context used to create the intent
     */
    public static Intent newIntent(@NonNull Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP finishes any activities above an existing home instance. NEW_TASK lets a
        // caller that holds only a non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Fills the last-order card from order. When showPayment is true and the order permits a
     * retry, it also starts the payment helper immediately. A null order, a null status or the
     * status "error" hides the card, the pay button and the shimmer instead.
     */
    public final void showLastOrder(Order order, Boolean showPayment) {
        if (order == null || order.getStatus() == null || order.getStatus().equalsIgnoreCase("error")) {
            lastOrderGroup.setVisibility(View.GONE);
            tvPaymentNow.setVisibility(View.GONE);
            mLastOrderShimmer.stopShimmer();
            mLastOrderShimmer.setVisibility(View.GONE);
        } else {
            // Maps the order's status key to the display text of the matching ORDER_STATUS
            // constant, checking eight constants. A key that matches none of them leaves the
            // status text empty.
            String status = "";
            if (order.getStatus().equals(Order.ORDER_STATUS.PENDING.getKey()))
                status = Order.ORDER_STATUS.PENDING.toString();
            else if (order.getStatus().equals(Order.ORDER_STATUS.CONFIRMED.getKey()))
                status = Order.ORDER_STATUS.CONFIRMED.toString();
            else if (order.getStatus().equals(Order.ORDER_STATUS.IN_PROGRESS.getKey()))
                status = Order.ORDER_STATUS.IN_PROGRESS.toString();
            else if (order.getStatus().equals(Order.ORDER_STATUS.IN_REVIEW.getKey()))
                status = Order.ORDER_STATUS.IN_REVIEW.toString();
            else if (order.getStatus().equals(Order.ORDER_STATUS.DISPATCHED.getKey()))
                status = Order.ORDER_STATUS.DISPATCHED.toString();
            else if (order.getStatus().equals(Order.ORDER_STATUS.DELIVERED.getKey()))
                status = Order.ORDER_STATUS.DELIVERED.toString();
            else if (order.getStatus().equals(Order.ORDER_STATUS.DECLINED.getKey()))
                status = Order.ORDER_STATUS.DECLINED.toString();
            else if (order.getStatus().equals(Order.ORDER_STATUS.CANCELLED.getKey()))
                status = Order.ORDER_STATUS.CANCELLED.toString();

            tvOrderStatus.setText(status);
            tvOrderNumber.setText(order.getDisplayId());
            tvOrderTimeSlot.setText(order.getTimeSlot());
            // Stored only on this valid-order path, so the track, receipt and pay buttons act on
            // the order the card shows.
            lastOrder = order;
            tvOrderDeliveryDate.setText(lastOrder.getDeliveryDate());
            // An empty delivery date swaps the time-slot label to a different string resource and
            // hides the date label. A non-empty date restores the other text and shows the label.
            if (tvOrderDeliveryDate.getText().toString().isEmpty()) {
                tvLblOrderTimeSlot.setText(getResources().getString(2131886396));
                tvOrderLblDate.setVisibility(View.GONE);

            } else {
                tvLblOrderTimeSlot.setText(getResources().getString(2131886521));

                tvOrderLblDate.setVisibility(View.VISIBLE);

            }
            tvPaymentMode.setText(lastOrder.getPaymentStatusMessage());
            // The pay button appears only when retry equals 1. Every other value hides it.
            if (order.getRetry() == 1) {
                tvPaymentNow.setVisibility(View.VISIBLE);
                // loadLastOrder passes TRUE here only from the server response. The cached copy is
                // always shown with FALSE, so a payment starts only after fresh order data
                // arrives.
                if (showPayment) {
                    if (appSession.customer.getEmail() != null) {
                        // The phone number is made local by dropping one leading 92 and putting 0
                        // in front, so 92345 becomes 0345. A null email is sent as an empty
                        // string. The total goes as Double text, so 1250 becomes "1250.0".
                        paymentHelper.startPayment(HomeActivity.this,
                                appSession.customer.getEmail(),
                                "0" + appSession.customer.getPhone_number().replaceFirst("^92", ""),
                                lastOrder.getDisplayId(),
                                Double.toString(lastOrder.getApplicationTotal())
                        );
                    } else {
                        paymentHelper.startPayment(HomeActivity.this,
                                "",
                                "0" + appSession.customer.getPhone_number().replaceFirst("^92", ""),
                                lastOrder.getDisplayId(),
                                Double.toString(lastOrder.getApplicationTotal())
                        );
                    }

                }
            } else {
                tvPaymentNow.setVisibility(View.GONE);
            }
            lastOrderGroup.setVisibility(View.VISIBLE);
            mLastOrderShimmer.stopShimmer();
            mLastOrderShimmer.setVisibility(View.GONE);

        }
    }

    /**
     * Shows progress and posts order_id, retry_payment and payment_id to updateCheckout. String
     * concatenation turns retry into the text "true" or "false". PaymentStatusCallback receives
     * the reply together with the same three values.
     */
    public void placeOrder(String orderId, Boolean retry, String paymentId) {
        showProgress();
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        data.addProperty("retry_payment",
                "" + retry
        );
        data.addProperty("payment_id", paymentId);
        apiService.updateCheckout(data).enqueue(new PaymentStatusCallback(this, orderId, retry, paymentId));
    }

    /**
     * Fetches the categories for the current vendor, using id 0 when there is no vendor. It caches
     * the raw JSON per vendor, rebuilds subCategories and AppSession.categoryMap, runs
     * preselectCategory, and consumes any stored deep link. Every failure path stops the refresh
     * spinner, and the error dialog's button calls this method again.
     */
    public final void loadVendorCategories() {
        Vendor vendor = appSession.vendor;
        categoriesCall = apiService.getCategories(
                vendor != null
                        ? vendor.getId()
                        : 0
        );
        categoriesCall.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                super.onResponse(call, response);
                // After the base class has handled the response, a 429 status (too many requests)
                // also shows a short toast.
                if (response.raw().code() == 429) {
                    Toast.makeText(
                            HomeActivity.this,
                            2131887142,
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void onFailMessage(String errMessage) {
                // Pull-to-refresh reruns this method through postStartupTasks, so each outcome has
                // to stop the spinner.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void logError(String errMessage) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrorMessage(final String errMessage, boolean showRetry) {
                mSwipeRefreshLayout.setRefreshing(false);
                // When showRetry is set, a reconnect hint is appended to the message before the
                // dialog is shown.
                String message = showRetry
                        ? errMessage + "Retry once your connection is back"
                        : errMessage;
                DialogHelper.getInstance().showOkDialog(HomeActivity.this, getString(2131887163), message,
                        new DialogHelper.ButtonClickCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadVendorCategories();
                            }
                        }, true);
            }

            @Override
            public void onSuccessArray(JSONArray response) {
                mSwipeRefreshLayout.setRefreshing(false);
                UserPrefs prefs = appSession.prefs;
                // The cache key is vendor_categories_ plus the vendor id, for example
                // vendor_categories_7. setupRecyclerViews reads the same key to show categories
                // before the network answers.
                int vendorId = appSession.vendor.getId();
                prefs.editor.putString("vendor_categories_" + vendorId, response.toString());
                prefs.editor.apply();
                Type type = new TypeToken<List<Category>>() {}.getType();
                // Only top-level categories with at least one child are kept in subCategories.
                // Each kept category is also entered into the shared category map under its id.
                subCategories.clear();
                List<Category> categories = (List<Category>) new Gson().fromJson(
                        response.toString(),
                        type
                );
                for (Category category : categories) {
                    if (category.getSubCategory() != null && category.getSubCategory().size() > 0) {
                        subCategories.add(category);
                        AppSession.categoryMap.put(category.getId(), category);
                    }
                }

                // The filtered list is handed to BackgroundService as a Serializable extra, with
                // the saveFlatCategoryList action.
                Intent intent = new Intent(HomeActivity.this, BackgroundService.class);
                intent.setAction("com.selbevan.mart.service.action.saveFlatCategoryList");
                intent.putExtra("category_list", (Serializable) subCategories);
                BackgroundService.startWork(HomeActivity.this, intent);
                // Every category that prefs.getVendorCategories returns for the vendor is then put
                // into the map too. An entry with the same id replaces the earlier one.
                Vendor currentVendor = appSession.vendor;
                for (Category category : (List<Category>) appSession.prefs.getVendorCategories(
                        currentVendor != null ? currentVendor.getId() : 0)) {
                    AppSession.categoryMap.put(category.getId(), category);
                }
                // The adapter is notified only after subCategories has been rebuilt, because the
                // adapter holds that list.
                recyclerViewCategory.getAdapter().notifyDataSetChanged();
                // Runs after the rebuild because it searches subCategories for the pending
                // category id.
                preselectCategory();

                // A stored deep link is used only once. The first non-empty field is pushed into
                // its LiveData, checked in this order: product id, search, category id, landing
                // screen, slug, then landing page. The link is then cleared so a later refresh
                // cannot replay it.
                DeepLink deepLink = appSession.deepLink;
                if (deepLink != null) {
                    if (!deepLink.getPRID().isEmpty()) {
                        try {
                            // Newlines are removed before parsing. A non-numeric product id is
                            // caught, and the link is still cleared.
                            productIdLiveData.setValue(Integer.valueOf(appSession.deepLink.getPRID()
                                    .replace("\n", "")));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (!appSession.deepLink.getSearch().isEmpty()) {
                        searchQueryLiveData.setValue(appSession.deepLink.getSearch());
                    } else if (!appSession.deepLink.getCID().isEmpty()) {
                        try {
                            categoryIdLiveData.setValue(Integer.parseInt(appSession.deepLink.getCID().replace("\n", "")));
                        } catch (Exception ignore) {
                        }
                    } else if (!appSession.deepLink.getLandingScreen().isEmpty()) {
                        if (landingScreenLiveData.getValue() == null) {
                            landingScreenLiveData.setValue(appSession.deepLink.getLandingScreen());
                        }
                    } else if (!appSession.deepLink.getSlug().isEmpty()) {
                        brandSlugLiveData.setValue(appSession.deepLink.getSlug());
                    } else if (appSession.deepLink.getLandingPage() != null && landingPageLiveData.getValue() == null) {
                        landingPageLiveData.setValue(appSession.deepLink.getLandingPage());
                    }
                    appSession.deepLink = null;
                }
            }
        });
    }

    public final void postStartupTasks() {
        // Each loader is posted as its own message on the main looper. They run one after another,
        // in the order posted, once the current message finishes, and loadVendorCategories runs
        // last.
        new Handler(Looper.getMainLooper()).post(new HomeHideBrandsRunnable(this));
        new Handler(Looper.getMainLooper()).post(new SliderLoader(this));
        new Handler(Looper.getMainLooper()).post(new HomeSectionTask(this));
        new Handler(Looper.getMainLooper()).post(new FeaturedProductsLoader(this));
        new Handler(Looper.getMainLooper()).post(new HomeSaleProductsTask(this));
        new Handler(Looper.getMainLooper()).post(new HomeReorderLoader(this));
        new Handler(Looper.getMainLooper()).post(new BrandShimmerTask(this));
        new Handler(Looper.getMainLooper()).post(new HomeDataTask(this));
        new Handler(Looper.getMainLooper()).post(new HomeSectionLoaderTask(this));
        new Handler(Looper.getMainLooper()).post(new HomeSubscriptionTask(this));
        new Handler(Looper.getMainLooper()).post(this::loadVendorCategories);
    }

    /**
     * Loads one page of a parent section. Section 1 fills fnvProducts and any other value fills
     * daalainRiceProducts. Page 1 hides the row behind its shimmer and, when data arrives,
     * replaces the list and tracks an impression. Later pages append to the existing list.
     */
    public final void loadSection(int page, int section) {
        if (section == 1) {
            fnvLoading = true;
            if (page == 1) {
                mFnVGroup.setVisibility(View.GONE);
                mFnVShimmer.setVisibility(View.VISIBLE);
                mFnVShimmer.startShimmer();
            }
        } else {
            daalainRiceLoading = true;
            if (page == 1) {
                mDaalainAndRiceGroup.setVisibility(View.GONE);
                mDaalienAndRiceShimmer.setVisibility(View.VISIBLE);
                mDaalienAndRiceShimmer.startShimmer();
            }
        }
        // Both sections keep their request in fnvCall. onDestroy cancels whichever request was
        // made last.
        fnvCall = apiService.getProductsByParent(
                appSession.prefs.getVendor().getId(),
                section,
                page
        );
        fnvCall.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessObject(JSONObject resp) {
                // A JSONException is printed and leaves products null, so a page that cannot be
                // read adds nothing. last_page is stored in fnvLastPage.
                JSONArray products = null;
                try {
                    products = resp.getJSONArray("data");
                    fnvLastPage = resp.getInt("last_page");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // An empty page changes no list, so the rows already shown stay. Only a non-empty
                // first page clears the section and sends its impression.
                if (products != null && products.length() != 0) {
                    if (page == 1) {
                        if (section == 1) {
                            fnvProducts.clear();
                            AppController.getInstance().trackProductImpression(
                                    buildViewAllEvent(getString(2131886486)),
                                    "HomeScreen",
                                    getString(2131886486) + " HomeScreen"
                            );
                        } else {
                            daalainRiceProducts.clear();

                            AppController.getInstance().trackProductImpression(
                                    buildViewAllEvent(getString(2131886388)),
                                    "HomeScreen",
                                    getString(2131886388) + " HomeScreen"
                            );
                        }
                    }
                    // Each item is parsed separately. A bad item is reported to CrashReporter and
                    // skipped, and the remaining items are still added.
                    for (int i = 0; i < products.length(); i++) {
                        try {
                            Product product = new Gson().fromJson(
                                    products.getJSONObject(i).toString(),
                                    Product.class
                            );
                            if (section == 1) {
                                // As in every row on this screen, the product goes through
                                // Cart.withQuantity before it joins the list.
                                Cart.init(HomeActivity.this).withQuantity(product, product.getId());
                                fnvProducts.add(product);
                            } else {
                                Cart.init(HomeActivity.this).withQuantity(product, product.getId());
                                daalainRiceProducts.add(product);
                            }
                        } catch (Exception ex) {
                            CrashReporter.getInstance().recordError(ex);
                        }
                    }

                    // Both row adapters are notified whichever section changed. A missing adapter
                    // is skipped.
                    if (recyclerViewFnV.getAdapter() != null) {
                        recyclerViewFnV.getAdapter().notifyDataSetChanged();
                    }

                    if (recyclerViewDaalainNrice.getAdapter() != null) {
                        recyclerViewDaalainNrice.getAdapter().notifyDataSetChanged();
                    }

                    if (section == 1) {
                        // Analytics runs on a background thread over a copy of the product list,
                        // so a refresh on the main thread may change the list meanwhile.
                        final ArrayList<Product> snapshot = new ArrayList<>(fnvProducts);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AppController.getInstance().trackViewItemList(
                                        snapshot,
                                        "Horizontal section: " + getResources().getString(2131886486)
                                );
                                AppController.getInstance().pushViewItems(
                                        snapshot,
                                        (appSession.customer != null ? "" + appSession.customer.getId() : ""),
                                        appSession.prefs.getDeviceRequestKey(),
                                        "Horizontal section: " + getResources().getString(2131886486)
                                );
                            }
                        }).start();
                    } else {
                        final ArrayList<Product> snapshot = new ArrayList<>(daalainRiceProducts);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AppController.getInstance().trackViewItemList(
                                        snapshot,
                                        "Horizontal section: " + getResources().getString(2131886388)
                                );
                                AppController.getInstance().pushViewItems(
                                        snapshot,
                                        (appSession.customer != null ? "" + appSession.customer.getId() : ""),
                                        appSession.prefs.getDeviceRequestKey(),
                                        "Horizontal section: " + getResources().getString(2131886388)
                                );
                            }
                        }).start();
                    }

                }
                // Runs for every successful response, including an empty or unreadable page, so
                // the shimmer and the loading flag are always settled here.
                updateSectionVisibility(HomeActivity.this, section);
            }

            @Override
            public void logError(String errMessage) {
                updateSectionVisibility(
                        HomeActivity.this,
                        section
                );
            }

            @Override
            public void onFailMessage(String errMessage) {
                updateSectionVisibility(
                        HomeActivity.this,
                        section
                );
            }

            @Override
            public void onErrorMessage(final String errMessage, boolean showRetry) {
                updateSectionVisibility(
                        HomeActivity.this,
                        section
                );
            }

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                super.onResponse(call, response);
                if (response.raw().code() == 429) {
                    Toast.makeText(
                            HomeActivity.this,
                            2131887142,
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });
    }

    /**
     * Builds an ecommerce product hit for the analytics tracker. Each builder below sets custom
     * dimension 1 to Member and either position 1 or the position it is given. They differ only in
     * name, category and brand, plus an id where one is passed.
     */
    public com.google.android.gms.analytics.ecommerce.Product buildSubscriptionEvent() {
        com.google.android.gms.analytics.ecommerce.Product hit = new com.google.android.gms.analytics.ecommerce.Product();
        hit.setName("Grocer Club");
        hit.setCategory("Subscription");
        hit.setBrand("Grocer Club Click From Home");
        hit.setPosition(1);
        hit.setCustomDimension(1, "Member");
        return hit;
    }

    public com.google.android.gms.analytics.ecommerce.Product buildReferralEvent() {
        com.google.android.gms.analytics.ecommerce.Product hit = new com.google.android.gms.analytics.ecommerce.Product();
        hit.setName("Refferal");
        hit.setCategory("Refferal");
        hit.setBrand("Refferal Click From Home");
        hit.setPosition(1);
        hit.setCustomDimension(1, "Member");
        return hit;
    }

    /**
     * The brand id is sent as text, so 12 becomes "12". The index passed in becomes the hit's
     * position.
     */
    public com.google.android.gms.analytics.ecommerce.Product buildTopBrandEvent(int index, String brandName, int id) {
        com.google.android.gms.analytics.ecommerce.Product hit = new com.google.android.gms.analytics.ecommerce.Product();
        hit.setId("" + id);
        hit.setName(brandName);
        hit.setCategory("Top Brands");
        hit.setBrand("Home Top Six Brands");
        hit.setPosition(index);
        hit.setCustomDimension(1, "Member");
        return hit;
    }

    public com.google.android.gms.analytics.ecommerce.Product buildViewAllEvent(String sessionName) {
        com.google.android.gms.analytics.ecommerce.Product hit = new com.google.android.gms.analytics.ecommerce.Product();
        hit.setName(sessionName);
        hit.setCategory("View All");
        hit.setBrand("View All Click From Home");
        hit.setPosition(1);
        hit.setCustomDimension(1, "Member");
        return hit;
    }

    /**
     * setupRecyclerViews passes each fixed category's name as both name and category, and its
     * position in the three-item list.
     */
    public com.google.android.gms.analytics.ecommerce.Product buildYoungPeopleEvent(int id, String name, int position, String categoryName) {
        com.google.android.gms.analytics.ecommerce.Product hit = new com.google.android.gms.analytics.ecommerce.Product();
        hit.setId("" + id);
        hit.setName(name);
        hit.setCategory(categoryName);
        hit.setBrand("Young People Buy");
        hit.setPosition(position);
        hit.setCustomDimension(1, "Member");
        return hit;
    }

    /**
     * Shows the cached last order at once, then fetches it from the server and rewrites the cache.
     * Guests get nothing. With showPayment set, it shows a progress dialog and lets a payable
     * order start payment once the server answers.
     */
    public void loadLastOrder(Boolean showPayment) {
        if (!appSession.prefs.isLoggedIn()) {
            return;
        }
        if (showPayment) {
            showProgress();
        }
        Order order;
        // The cache is a Gson JSON string stored under last_order. An empty string means no order
        // is stored.
        String orderString = appSession.prefs.prefs.getString(
                "last_order",
                ""
        );
        if (!orderString.equals("")) {
            Object parsed = new Gson().fromJson(orderString, Order.class);
            order = (Order) parsed;
        } else {
            order = null;
        }

        // The cached copy is shown with payment off. Whether to start a payment waits for the
        // server's data.
        if (order != null) {
            showLastOrder(order, Boolean.FALSE);
        }

        // The shimmer appears only for a normal load with nothing cached. With a cached order the
        // card stays visible during the refresh, and with showPayment the progress dialog stands
        // in for it.
        if (!showPayment && order == null) {
            mLastOrderShimmer.startShimmer();
            mLastOrderShimmer.setVisibility(View.VISIBLE);
            lastOrderGroup.setVisibility(View.GONE);
        }

        // All of the handling happens in onPreParse and the two failure overrides. The remaining
        // success callbacks are overridden as empty.
        apiService.getLastOrder().enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {
                super.logError(message);
            }

            @Override
            public void onFailMessage(String errMessage) {
                // A failure dismisses the progress dialog and the shimmer but leaves any cached
                // card on screen.
                dismissProgress();
                mLastOrderShimmer.stopShimmer();
                mLastOrderShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onErrorMessage(final String message, boolean isNetworkErr) {
                dismissProgress();
                mLastOrderShimmer.stopShimmer();
                mLastOrderShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onPreParse(JSONObject resp) {
                // A null body hides the whole card, the pay button and the shimmer.
                if (resp != null) {
                    Type orderType = new TypeToken<Order>() {}.getType();
                    Order order = null;
                    try {
                        // A missing data key is printed and leaves order null. showLastOrder then
                        // hides the card, and the cache below is emptied.
                        order = (Order) new Gson().fromJson(resp.get("data").toString(), orderType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The incoming showPayment value is passed through here, which is the one
                    // place a payment can start from loadLastOrder.
                    showLastOrder(order, showPayment);
                    UserPrefs session = appSession.prefs;
                    if (order != null) {
                        // The server's answer always overwrites the cache, so an absent order also
                        // removes the one stored earlier.
                        session.editor.putString(
                                "last_order",
                                new Gson().toJson(order)
                        );
                    } else {
                        session.editor.putString(
                                "last_order",
                                ""
                        );
                    }
                    session.editor.apply();
                    // For a real order, the order total is pushed to CleverTap as Last Order Value
                    // together with the customer id.
                    if (order != null) {
                        AppController controller = AppController.getInstance();
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("Customer Id", appSession.customer.getId());
                        properties.put("Value", order.getApplicationTotal());
                        controller.cleverTap.pushEvent("Last Order Value", properties);
                    }
                } else {
                    lastOrderGroup.setVisibility(View.GONE);
                    tvPaymentNow.setVisibility(View.GONE);
                    mLastOrderShimmer.stopShimmer();
                    mLastOrderShimmer.setVisibility(View.GONE);
                }
                dismissProgress();
            }

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailDetails(String message, String errmessage) {
            }

            @Override
            public void onFailObject(JSONObject response) {
            }

            @Override
            public void onSuccessString(String message) {
            }

            @Override
            public void onSuccessArray(JSONArray response) {
            }

            @Override
            public void onSuccessObject(JSONObject response) {
            }

            @Override
            public void onUnauthorized() {
            }
        });
    }

    /**
     * Walks the category tree (up to four levels) looking for the pending category id
     * and opens the matching category screen.
     */
    public final void preselectCategory() {
        // Nothing happens unless a non-zero category id is pending. Top-level categories are
        // visited in order, and the search stops at the first one under which a match is found. If
        // nothing matches, subCategory stays null and no screen opens.
        if (categoryIdLiveData != null && categoryIdLiveData.getValue() != null
                && categoryIdLiveData.getValue().intValue() != 0) {
            Category mainCategory = null;
            int selectedIndex = 0;
            Category subCategory = null;
            int index = 0;
            int childIndex = 0;
            while (true) {
                // index walks subCategories. Once it passes the end, control falls to the final
                // break with subCategory still null.
                if (index < subCategories.size()) {
                    mainCategory = subCategories.get(index);
                    // A top-level category whose id differs from the target is searched through
                    // its children. A top-level match is handled by the else-if branch further
                    // down.
                    if (mainCategory.getId() != categoryIdLiveData.getValue().intValue()) {
                        for (int level2Index = 0; level2Index < mainCategory.getSubCategory().size(); level2Index++) {
                            if (mainCategory.getSubCategory().size() > 0) {
                                if (mainCategory.getSubCategory().get(level2Index).getSubCategory().size() > 0) {
                                    List<Category> level3List = mainCategory.getSubCategory().get(level2Index)
                                            .getSubCategory();
                                    // previousIndex is the value childIndex returns to when the
                                    // level-three scan runs off its end. A level-four match
                                    // overwrites previousIndex with that match's position, so the
                                    // third grandchild yields selectedIndex 2.
                                    int previousIndex = childIndex;
                                    childIndex = 0;
                                    while (true) {
                                        if (childIndex >= level3List.size()) {
                                            childIndex = previousIndex;
                                            break;
                                        }
                                        // Level four: a match makes its level-three parent the
                                        // main category and the match the sub category. The while
                                        // loop then keeps scanning the rest of the level-three
                                        // list until the end.
                                        if (level3List.get(childIndex).getSubCategory().size() > 0) {
                                            List<Category> level4List = level3List.get(childIndex).getSubCategory();
                                            for (int level4Index = 0; level4Index < level4List.size(); level4Index++) {
                                                if (categoryIdLiveData.getValue().intValue() == level4List.get(level4Index).getId()) {
                                                    mainCategory = level3List.get(childIndex);
                                                    subCategory = level4List.get(level4Index);
                                                    previousIndex = level4Index;
                                                    break;
                                                }
                                            }
                                        }
                                        // Level three: the level-two parent becomes the main
                                        // category, the match becomes the sub category, and
                                        // childIndex keeps the match's position. A match in third
                                        // place under category X therefore opens X with index 2.
                                        if (categoryIdLiveData.getValue().intValue() == level3List.get(childIndex).getId()) {
                                            mainCategory = subCategories.get(index).getSubCategory().get(level2Index);
                                            subCategory = level3List.get(childIndex);
                                            break;
                                        }
                                        childIndex++;
                                    }
                                }
                                // Level two: a match that has children opens that level-two
                                // category at its first child, index 0. A match without children
                                // keeps the top category as main and selects the match at its own
                                // position.
                                if (subCategory == null && mainCategory.getSubCategory().get(level2Index).getId()
                                        == categoryIdLiveData.getValue().intValue()) {
                                    if (mainCategory.getSubCategory().get(level2Index).getSubCategory().size() > 0) {
                                        List<Category> level3List = mainCategory.getSubCategory().get(level2Index)
                                                .getSubCategory();
                                        mainCategory = mainCategory.getSubCategory().get(level2Index);
                                        subCategory = level3List.get(0);
                                        childIndex = 0;
                                        break;
                                    }
                                    subCategory = mainCategory.getSubCategory().get(level2Index);
                                    childIndex = level2Index;
                                    break;
                                }
                                if (subCategory != null) {
                                    break;
                                }
                            }
                        }
                        // No match anywhere under this top category, so the search moves on to the
                        // next one.
                        if (subCategory == null) {
                            index++;
                            continue;
                        }
                    } else if (mainCategory.getSubCategory().size() > 0) {
                        if (mainCategory.getSubCategory().get(0).getSubCategory().size() > 0) {
                            List<Category> level3List = mainCategory.getSubCategory().get(0).getSubCategory();
                            mainCategory = mainCategory.getSubCategory().get(0);
                            subCategory = level3List.get(0);
                            break;
                        }
                        subCategory = mainCategory.getSubCategory().get(0);
                        break;
                    }
                }
                // Reached after a match below level one, after a top-level match with no children,
                // or when the list is exhausted. Every one of these cases ends the loop.
                selectedIndex = childIndex;
                break;
            }
            // onCategorySelected then opens the sub category itself if it has children, and
            // otherwise opens the main category at selectedIndex.
            if (mainCategory != null && subCategory != null) {
                onCategorySelected(mainCategory, subCategory, selectedIndex, true);
            }
        }
    }

    /**
     * Has to run before setupRecyclerViews, because it creates apiService and loads the stored
     * cart, which the adapters and rows use. It also pushes the known customer to Intercom, builds
     * the locale-suffixed AppSession keys and attaches the CleverTap inbox listener.
     */
    public final void initServices() {
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        if (appSession.customer != null) {
            // Only a known customer is sent. The Intercom user is made of name, email, phone, id
            // and two custom attributes, location and address.
            UserAttributes attributes = new UserAttributes.Builder()
                    .withName(appSession.customer.getName())
                    .withEmail(appSession.customer.getEmail())
                    .withPhone(appSession.customer.getPhone_number())
                    .withUserId(String.valueOf(appSession.customer.getId()))
                    .withCustomAttribute("Location", appSession.customer.getLocation())
                    .withCustomAttribute("Address", appSession.customer.getAddress())
                    .build();
            Intercom.client().updateUser(attributes);
            Intercom.client().handlePushMessage();

        }
        // Cart quantities depend on this load, since every row applies them through
        // Cart.withQuantity.
        Cart.init(this).loadFromStorage();

        controllerSession = AppSession.initialize(AppController.getInstance().getApplicationContext());
        // Each key ends with the selected locale, so locale ur gives notification_menu_title_ur.
        AppSession.notificationMenuTitleKey = "notification_menu_title_" + appSession.prefs.getSelectedLocale();
        AppSession.referralMenuTitleKey = "referral_menu_title_" + appSession.prefs.getSelectedLocale();
        AppSession.homeFeaturedProductsKey = "home_featured_products_" + appSession.prefs.getSelectedLocale();

        cleverTapInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());

        // When getDefaultInstance returns null, inbox setup is skipped.
        if (cleverTapInstance != null) {
            cleverTapInstance.setCTNotificationInboxListener(this);
            cleverTapInstance.initializeInbox();
        }
    }

    /**
     * Opens the CleverTap app inbox with three tabs and fixed colours, using the instance created
     * in initServices.
     */
    public void setupInbox() {

        ArrayList<String> tabs = new ArrayList<String>();
        tabs.add("Promotions");
        tabs.add("Offers");
        tabs.add("Others");

        CTInboxStyleConfig inboxStyleConfig = new CTInboxStyleConfig();
        inboxStyleConfig.setTabs(tabs);
        inboxStyleConfig.setTabBackgroundColor("#FFFFFF");
        inboxStyleConfig.setSelectedTabIndicatorColor("#FF793E");
        inboxStyleConfig.setSelectedTabColor("#FF793E");
        inboxStyleConfig.setUnselectedTabColor("#000000");
        inboxStyleConfig.setBackButtonColor("#FF793E");
        inboxStyleConfig.setNavBarTitleColor("#000000");
        inboxStyleConfig.setNavBarTitle("MY INBOX");
        inboxStyleConfig.setNavBarColor("#FFFFFF");
        inboxStyleConfig.setInboxBackgroundColor("#FFFFFF");
        cleverTapInstance.showAppInbox(inboxStyleConfig);

    }

    /**
     * Wires up every list, the slider, the fixed category row, the intent data and extras, and the
     * LiveData observers. onCreate calls it once, after initServices. Each horizontal product row
     * gets a DealsAndSimilarListAdapter over its own list, a quantity listener and a click
     * listener.
     */
    public void setupRecyclerViews() {
        // The deals title follows the locale: the vendor's Urdu section name under ur, its normal
        // section name otherwise, and empty when there is no vendor.
        if (appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
            tvDealSectionTitle.setText(appSession.vendor != null
                    ? appSession.vendor.getmDealSectionUrduName()
                    : ""
            );
        } else {
            tvDealSectionTitle.setText(appSession.vendor != null
                    ? appSession.vendor.getDealSectionName()
                    : ""
            );
        }

        RecyclerView recyclerView = recyclerViewDeals;
        recyclerView.setNestedScrollingEnabled(false);
        // The featured and reorder rows use the same EdgeSpacingDecoration(64).
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(64));
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
        ));
        // Adapter construction is wrapped in a try block. An exception leaves dealsAdapter null
        // and the deals row without an adapter.
        try {
            dealsAdapter = new DealsAndSimilarListAdapter(
                    this,
                    dealProducts,
                    new HomeDealQuantityListener(this),
                    new HomeDealItemClickListener(this),
                    apiService
            );
            recyclerView.setAdapter(dealsAdapter);
        } catch (Exception ex) {
        }

        // The slider adapter shares sliderItems, so loadSliders only has to refill that list.
        sliderPagerAdapter = new HomeSliderPagerAdapter(
                getSupportFragmentManager(),
                sliderItems
        );
        mAutoScrollViewPager.setAdapter(sliderPagerAdapter);
        mAutoScrollViewPager.setClipToPadding(false);
        // Both the scroll duration and the auto-scroll interval come from integer resources.
        int scrollDuration = getResources().getInteger(2131427347);
        mAutoScrollViewPager.scrollerEnabled = true;
        mAutoScrollViewPager.setScrollDuration(scrollDuration);
        mAutoScrollViewPager.setInterval(getResources().getInteger(2131427345));
        mAutoScrollViewPager.setCycle(true);
        mAutoScrollViewPager.setStopScrollWhenTouch(true);

        // The recommendation row is set up only when AppSession.awsRecommendationForHomeVisible is
        // on. Its scroll listener is attached to the outer NestedScrollView. When the flag is off,
        // recommendationAdapter stays null, and onVisibilityChanged checks for that.
        if (AppSession.awsRecommendationForHomeVisible) {

            mNestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new RecommendationScrollListener(this));

            try {
                // The adapter is constructed with null rather than a list. addItem and removeItem
                // index into recommendedProducts.
                recommendationAdapter = new ProductListAdapterDiffUtils(
                        this,
                        null,
                        this,
                        Boolean.FALSE,
                        new HomeRecommendationClickListener(this),
                        Boolean.FALSE
                );
                recyclerViewRecommantionBottom.setHasFixedSize(true);
                LinearLayoutManager featured = new LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        false
                );
                featured.setOrientation(LinearLayoutManager.VERTICAL);

                recyclerViewRecommantionBottom.setLayoutManager(featured);
                recyclerViewRecommantionBottom.setAdapter(recommendationAdapter);
            } catch (Exception e) {
            }
        }

        recyclerViewFeaturedProducts.addItemDecoration(new EdgeSpacingDecoration(64));

        recyclerViewFeaturedProducts.setNestedScrollingEnabled(false);
        recyclerViewFeaturedProducts.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
        ));

        // A failed construction is only logged, and setAdapter below then receives null.
        try {
            featuredAdapter = new DealsAndSimilarListAdapter(
                    this,
                    featuredProducts,
                    new HomeProductCartListener(this),
                    new FeaturedProductTapListener(this),
                    apiService
            );
        } catch (Exception e) {
            Log.d(
                    "dshsd",
                    "" + e
            );
        }

        recyclerViewFeaturedProducts.setAdapter(featuredAdapter);


        // The reorder title comes from AppSession.reorderSectionTitle, the same text the analytics
        // and viewAllReorder use.
        tvReorderTitle.setText(AppSession.reorderSectionTitle);
        recyclerViewReorder.addItemDecoration(new EdgeSpacingDecoration(64));

        recyclerViewReorder.setNestedScrollingEnabled(false);
        recyclerViewReorder.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
        ));

        try {
            reorderAdapter = new DealsAndSimilarListAdapter(
                    this,
                    reorderProducts,
                    new HomeReorderListener(this),
                    new FeaturedItemClickListener(this),
                    apiService
            );
        } catch (Exception e) {
        }

        recyclerViewReorder.setAdapter(reorderAdapter);

        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        ));
        recyclerViewCategory.setNestedScrollingEnabled(false);
        categoryAdapter = new CategoryListAdapter(this, subCategories, this);
        recyclerViewCategory.setAdapter(categoryAdapter);

        // With a vendor set, the category list is filled at once from that vendor's cached JSON.
        // Without a vendor, the location picker opens and this screen finishes.
        if (appSession.vendor != null) {
            subCategories.clear();
            // Categories cached for the current vendor
            UserPrefs prefs = appSession.prefs;
            int vendorId = appSession.vendor.getId();
            ArrayList<Category> cachedCategories = new ArrayList<>();
            String cachedJson = prefs.prefs.getString("vendor_categories_" + vendorId, "");
            if (!cachedJson.equals("")) {
                // The cached JSON is parsed with the type from CategoryListType. A missing cache
                // leaves the list empty until loadVendorCategories answers.
                Type listType = new CategoryListType(prefs).getType();
                cachedCategories.addAll((List<Category>) new Gson().fromJson(cachedJson, listType));
            }
            subCategories.addAll(cachedCategories);
            recyclerViewCategory.getAdapter().notifyDataSetChanged();
        } else {
            // finish() only schedules the close, so the rest of this method still runs.
            openChangeLocation();
            finish();
        }

        topBrandsAdapter = new TopBrandsAdapter(topBrands, this, new HomeBrandClickListener(this));
        // Top brands are laid out three to a row.
        topBrandsRecylerView.setLayoutManager(new GridLayoutManager(this, 3));
        topBrandsRecylerView.setAdapter(topBrandsAdapter);

        Intent intent = getIntent();
        if (appSession.prefs.isLoggedIn()) {
            // Logged-in users are shown the stored invitation code 3 s (3000 ms) after setup,
            // posted on this thread's handler.
            new Handler().postDelayed(new HomeRefreshRunnable(this), 3000L);
        }

        // Intent data is tracked as a campaign first. An unsubscribe link on the app's web host
        // opens in the in-app WebView. A type query parameter then picks the target screen.
        if (intent != null && intent.getData() != null) {

            final Uri uri = intent.getData();
            try {
                // URLDecoder turns %2F into / and + into a space before the URL is tracked. An
                // encoding error is only recorded.
                String decodedUrl = URLDecoder.decode(
                        uri.toString(),
                        "UTF-8"
                );
                AppController.getInstance().trackCampaign(
                        "HomeScreen",
                        decodedUrl);
            } catch (UnsupportedEncodingException ex) {
                CrashReporter.getInstance().recordError(ex);
            }
            final String type = uri.getQueryParameter("type");
            // Requires the link text to contain "unsubscribe" and isAppWebUri to accept it.
            if (("" + uri).contains("unsubscribe") && isAppWebUri(uri)) {
                Intent intent2 = new Intent(HomeActivity.this, WebView.class);
                intent2.putExtra("webview_url", "" + uri);
                startActivity(intent2);
            }
            if (type != null) {
                final String id = uri.getQueryParameter("id");
                int value;
                // The id must be all digits to be used. id=42 gives 42, while id=4a2 gives 0.
                if (id != null && TextUtils.isDigitsOnly(id)) {
                    value = Integer.parseInt(id);
                } else {
                    value = 0;
                }
                if (type.equalsIgnoreCase("PRODUCT")) {
                    Intent intent1 = new Intent(HomeActivity.this, ProductDetailActivity.class);
                    intent1.putExtra(
                            "product_id",
                            value
                    );
                    startActivity(intent1);
                } else if (type.equalsIgnoreCase("CATEGORY")) {
                    // The category is looked up with indexOf on a Category built from the id. When
                    // indexOf returns -1, nothing opens.
                    int index = subCategories.indexOf(new Category(value));
                    if (index > -1) {
                        startActivity(ProductListActivity.createIntent(
                                this,
                                subCategories.get(index),
                                0
                        ));
                    }
                } else if (type.equalsIgnoreCase("SUBCATEGORY")) {
                    Intent intent2 = new Intent(HomeActivity.this, SliderCatTypeActivity.class);
                    intent2.putExtra(
                            "cat_id",
                            value
                    );
                    startActivity(intent2);
                } else if (type.equalsIgnoreCase("CART")) {
                    openCart();
                }
            }
        }

        try {
            // The layout manager is created vertical and then switched to horizontal, so the row
            // scrolls sideways. HomeScrollListener watches this row.
            fnvAdapter = new DealsAndSimilarListAdapter(
                    HomeActivity.this,
                    fnvProducts,
                    new HomeProductQuantityListener(this),
                    new DealItemClickListener(this),
                    apiService
            );

            recyclerViewFnV.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL,
                    false
            );
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewFnV.setLayoutManager(layoutManager);
            recyclerViewFnV.setAdapter(fnvAdapter);
            recyclerViewFnV.addOnScrollListener(new HomeScrollListener(this));
        } catch (Exception ex) {
        }
        try {
            // Set up the same way as the row above, with its own list, listeners and
            // DaalainRiceScrollListener. A failure leaves daalainRiceAdapter null.
            daalainRiceAdapter = new DealsAndSimilarListAdapter(
                    HomeActivity.this,
                    daalainRiceProducts,
                    new HomeCartListener(this),
                    new DaalainRiceItemClickListener(this),
                    apiService

            );

            recyclerViewDaalainNrice.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL,
                    false
            );
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewDaalainNrice.setLayoutManager(layoutManager);
            recyclerViewDaalainNrice.setAdapter(daalainRiceAdapter);

            recyclerViewDaalainNrice.addOnScrollListener(new DaalainRiceScrollListener(this));
        } catch (Exception ex) {
        }

        // Three fixed categories are built in code rather than loaded. Each is sent as an
        // impression at positions 0, 1 and 2 under one list name.
        ArrayList<Category> childCategories = new ArrayList<Category>();
        Category c = new Category();
        c.setImageUrl(
                "https://pictures.shop.example/lgthumb/cold-drinks-5eff2720d683a.jpeg");
        c.setName("Cold Drinks");
        c.setId(21);
        childCategories.add(c);

        Category c1 = new Category();
        c1.setImageUrl(
                "https://pictures.shop.example/lgthumb/chocolates-5f055f3419204.jpeg");
        c1.setName("Chocolates");
        c1.setId(44);
        childCategories.add(c1);

        Category c2 = new Category();
        c2.setImageUrl(
                "https://pictures.shop.example/lgthumb/chips-nimko-5f055ef488cde.jpeg");
        c2.setName("Chips and Nimko");
        c2.setId(43);
        childCategories.add(c2);

        for (int i = 0; i < childCategories.size(); i++) {
            AppController.getInstance().trackProductImpression(
                    buildYoungPeopleEvent(
                            childCategories.get(i).getId(),
                            childCategories.get(i).getName(),
                            i,
                            childCategories.get(i).getName()),
                    "HomeScreen",
                    "Young People Buy"

            );
        }

        // The adapter gets null as its first list and the three fixed categories as its second.
        // Taps go to HomeCategorySelectListener.
        subCategoryAdapter = new SubCategoryListAdapter(this, null, childCategories,
                new HomeCategorySelectListener(this));
        mRecyclerViewSubCategoryYPB.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewSubCategoryYPB.setAdapter(subCategoryAdapter);
        mRecyclerViewSubCategoryYPB.setVisibility(View.VISIBLE);
        // The sub_category extra comes together with id_type, a search query and utm_link.
        // isfromDeepLink is false here, so a category id is only stored, and preselectCategory
        // runs later, once loadVendorCategories has rebuilt the list.
        if (getIntent().hasExtra("sub_category")) {
            String subCategory = getIntent().getStringExtra("sub_category");
            String searchQuery = getIntent().getStringExtra("pro_search_query");
            String id_type = getIntent().getStringExtra("id_type");
            utmLink = getIntent().getStringExtra("utm_link");

            handleSubcategoryDeepLink(subCategory, id_type, false);
            if (!searchQuery.isEmpty()) {
                openSearch(searchQuery);
            }
        }
        // landing_screen and brand_slug extras take the same routes as path links in
        // handleUriDeeplink.
        if (getIntent().hasExtra("landing_screen")) {
            handleLandingScreen(getIntent().getStringExtra("landing_screen"));
        }
        if (getIntent().hasExtra("brand_slug")) {
            brandSlugLiveData.setValue(getIntent().getStringExtra("brand_slug"));
        }
        // The observers are attached after the extras above have set their values. LiveData
        // delivers each latest value once the activity is started.
        categoryIdLiveData.observe(this, new HomeCountListener(this));
        productIdLiveData.observe(this, new HomeBadgeListener(this));
        searchQueryLiveData.observe(this, new HomeSearchQueryObserver(this));
        sectionLiveData.observe(this, new HomeDeeplinkObserver(this));
        landingPageLiveData.observe(this, new HomeDeepLinkUriObserver(this));
        landingScreenLiveData.observe(this, new HomeRedirectListener(this));
        brandSlugLiveData.observe(this, new HomeBrandsListener(this));
        paymentHelper = new EasypaySdk();

        mSwipeRefreshLayout.setColorSchemeResources(2131100026);
        // Pull-to-refresh reruns every startup loader. The category callback in
        // loadVendorCategories stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(this::postStartupTasks);

        // Under ur the analytics language dimension is set to ur, and to en otherwise.
        if (appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
            setLanguage("ur");
        } else {
            setLanguage("en");
        }

        // The referral slider is always shown, and one impression is logged each time this setup
        // runs.
        ivSliderRefferal.setVisibility(View.VISIBLE);
        AppController.getInstance().trackProductImpression(
                buildReferralEvent(),
                "HomeScreen",
                "Home Refferal"
        );

    }

    /**
     * Accepts http or https in any case, with a host equal to AppSession.gaBaseUrl ignoring case.
     * A URI without a host is rejected.
     */
    private static boolean isAppWebUri(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null
                && host.equalsIgnoreCase(AppSession.gaBaseUrl);
    }

    /**
     * Routes a link by its query and path. A non-empty q query opens search. Otherwise two or more
     * path segments are read as type and value, and a single segment names a screen. A null URI or
     * one without path segments does nothing.
     */
    public void handleUriDeeplink(Uri uri, boolean isfromDeepLink) {
        String deepLinkHost = AppSession.gaBaseUrl;
        if (uri == null) {
            return;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.size() == 0) {
            return;
        }

        String deeplink;
        // Any query rebuilds utmLink from its five utm_ parameters, even when q is missing.
        if (uri.getQuery() != null) {
            HashMap<String, String> query = AppUtils.getInstance().getQueryParams(uri);
            utmLink = AppUtils.getInstance().buildUtmUrl(
                    query.get("utm_source"),
                    query.get("utm_medium"),
                    query.get("utm_campaign"),
                    query.get("utm_term"),
                    query.get("utm_content")
            );
            deeplink = AppUtils.getInstance().formatSearchTerm(query.get("q"));
            if (!deeplink.isEmpty()) {
                openSearch(deeplink);
            }
        } else {
            deeplink = "";
        }

        // The path is used only when no search was opened from q.
        if (deeplink.isEmpty()) {
            // The last two segments are used as type and value. /x/landing_screen/wallet gives
            // type landing_screen and value wallet, /shop/some-brand sets the brand slug, and
            // /cid/12 goes to handleSubcategoryDeepLink.
            if (pathSegments.size() > 1) {
                String deepLink = pathSegments.get(pathSegments.size() - 1);
                String type = pathSegments.get(pathSegments.size() - 2);
                if (type.equalsIgnoreCase("landing_screen")) {
                    handleLandingScreen(deepLink);

                } else if (type.equalsIgnoreCase("shop")) {
                    brandSlugLiveData.setValue(deepLink);

                } else {
                    handleSubcategoryDeepLink(deepLink, type, isfromDeepLink);
                }
            } else if (pathSegments.size() == 1) {
                // A single segment opens membership, profile (signed-in users only), the app
                // inbox, the cart or referral. Any other word is ignored.
                String lastSegment = pathSegments.get(pathSegments.size() - 1);
                if (lastSegment.equalsIgnoreCase("membership")) {
                    startSubscriptionActivity();
                } else if (lastSegment.equalsIgnoreCase("profile") &&
                        appSession.prefs.isLoggedIn()) {
                    startActivity(new Intent(
                            HomeActivity.this,
                            ProfileActivity.class
                    ));
                } else if (lastSegment.equalsIgnoreCase("appinbox")) {
                    setupInbox();
                } else if (lastSegment.equalsIgnoreCase("cart")) {
                    openCart();
                } else if (lastSegment.equalsIgnoreCase("share_earn")) {
                    openReferral("Referral Open With Deeplink");
                }
            }
        }
    }

    /**
     * Opens the order detail screen for lastOrder and its order id, after tracking an Order/Track
     * event.
     */
    @OnClick(R.id.btn_cancel_order)
    public void cancelOrder() {
        AppController.getInstance().
                trackEvent(
                        "Order",
                        "Track",
                        ""
                );
        startActivity(OrderDetailActivity.newIntent(
                this,
                lastOrder,
                lastOrder.getOrderId()
        ));
    }

    @OnClick(R.id.button_add)
    public void clickOnAdd() {
        AppController.getInstance().trackProductClick(
                buildSubscriptionEvent(),
                "HomeScreen",
                "Home Grocer Club Bottom"
        );
        startSubscriptionActivity();
    }

    /**
     * Hides the banner and its close button and stores that choice, so onResume keeps the banner
     * hidden on later visits.
     */
    @OnClick(R.id.view_bottom_close)
    public void closeBottomBanner() {
        mSubscriptionBottomSheet.setVisibility(View.GONE);
        bottomCloseBtn.setVisibility(View.GONE);
        appSession.prefs.setHomeBannerVisible(false);
    }

    /**
     * Sends the language code as analytics custom dimension 3. It does not change the app's
     * locale.
     */
    public final void setLanguage(String lang) {
        AppController.getInstance().setCustomDimension(
                lang,
                3
        );
    }

    /**
     * Parses a paged reorder response: last_page goes to reorderLastPage, and data replaces
     * reorderProducts. Any parse error is recorded, and the list keeps whatever was added before
     * the error.
     */
    public final void loadReorderProducts(JSONObject resp) {
        try {
            reorderLastPage = resp.getInt("last_page");
            Type productType = new TypeToken<List<Product>>() {}.getType();
            reorderProducts.clear();
            List<Product> products = (List<Product>) new Gson().fromJson(
                    resp.getJSONArray("data").toString(),
                    productType
            );
            // The adapter is notified and the group visibility updated inside the loop, once for
            // each product added.
            for (Product product : products) {
                Cart.init(this).withQuantity(product, product.getId());
                reorderProducts.add(product);
                reorderAdapter.notifyDataSetChanged();
                updateReorderVisibility();
            }

            // The analytics calls for the row run on a separate thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppController.getInstance().pushViewItems(
                            reorderProducts,
                            (appSession.customer != null ? "" + appSession.customer.getId() : ""),
                            appSession.prefs.getDeviceRequestKey(),
                            AppSession.reorderSectionTitle
                    );
                    AppController.getInstance().trackViewItemList(
                            reorderProducts,
                            AppSession.reorderSectionTitle
                    );
                }
            }).start();


        } catch (Exception ex) {
            CrashReporter.getInstance().recordError(ex);
        }

    }


    /**
     * Chooses what ProductListActivity shows. A sub category with children is opened itself, at
     * selectedIndex when isSubCategory is true and at 0 otherwise. A leaf opens its parent
     * category at selectedIndex. The click is tracked with the sub category's name and id, and
     * utmLink is forwarded.
     */
    @Override
    public void onCategorySelected(Category category, Category subCategory, int selectedIndex, boolean isSubCategory) {
        Intent intent;
        if (subCategory.getSubCategory() != null && subCategory.getSubCategory().size() > 0) {
            if (isSubCategory) {
                intent = ProductListActivity.createIntent(this, subCategory, selectedIndex);
            } else {
                intent = ProductListActivity.createIntent(this, subCategory, 0);
            }
        } else {
            intent = ProductListActivity.createIntent(this, category, selectedIndex);
        }
        AppController.getInstance().trackProductClick(
                AppUtils.getInstance().buildProductClickEvent(
                        subCategory.getName(),
                        "" + subCategory.getId(),
                        category.getName(),
                        selectedIndex
                ),
                "HomeScreen",
                category.getName()
        );
        intent.putExtra(
                "utm_link",
                utmLink
        );
        startActivity(intent);
    }

    /**
     * cid stores the category id for preselection. preselectCategory runs immediately only when
     * isfromDeepLink is true. prid opens the product page. Other types and an empty value do
     * nothing. The value has to be a decimal integer such as "12" for either branch.
     */
    public final void handleSubcategoryDeepLink(String deepLink, String type, boolean isfromDeepLink) {
        if (!deepLink.isEmpty()) {
            if (type.equalsIgnoreCase("cid")) {
                categoryIdLiveData.setValue(Integer.parseInt(deepLink));
                if (isfromDeepLink) preselectCategory();
            } else if (type.equalsIgnoreCase("prid")) {
                openProductDetail(deepLink);
            }
        }
    }

    /**
     * Known names open a screen directly. wallet, my_orders, order_receipt and referrals also need
     * a signed-in user. Any name not handled here, including those four for a guest, goes to
     * landingScreenLiveData.
     */
    public final void handleLandingScreen(String deepLink) {
        if (deepLink.equals("notification_panel")) {
            openNotifications("Notification");
        } else if (deepLink.equalsIgnoreCase("wallet") && controllerSession.prefs.isLoggedIn()) {
            openWallet("WalletScreen");
        } else if (deepLink.equals("my_orders") && controllerSession.prefs.isLoggedIn()) {
            // The order id comes from the launching intent's order_id extra, or 0 when that extra
            // is absent. No Order object is passed, only the id.
            int orderId = getIntent().getIntExtra(
                    "order_id",
                    0
            );
            Intent intent = OrderDetailActivity.newIntent(
                    AppController.getInstance().getApplicationContext(),
                    null,
                    orderId
            );
            AppUtils.getInstance().trackDecodedUrl(utmLink, "OrderDetailScreen");
            startActivity(intent);
        } else if (deepLink.equals("order_receipt") && controllerSession.prefs.isLoggedIn()) {
            int orderId = getIntent().getIntExtra(
                    "order_id",
                    0
            );
            Intent intent = OrderReceiptActivity.createIntent(
                    AppController.getInstance().getApplicationContext(),
                    null,
                    orderId
            );
            AppUtils.getInstance().trackDecodedUrl(utmLink, "OrderReceiptScreen");
            startActivity(intent);
        } else if (deepLink.equals("referrals") && controllerSession.prefs.isLoggedIn()) {
            openReferral("ReferralScreen");
        } else if (deepLink.equals("membership")) {
            startSubscriptionActivity();
        } else {
            landingScreenLiveData.setValue(deepLink);
        }
    }

    /**
     * The name passed in is only logged to CrashReporter. The tracked event is fixed.
     */
    public final void openNotifications(String name) {
        AppController appController = AppController.getInstance();
        appController.trackEvent(
                "User",
                "Notification",
                ""
        );
        CrashReporter.getInstance().logMessage(name);
        startActivity(NotificationActivity.createIntent(this));
    }

    /**
     * productId has to be a decimal integer string. utmLink travels along with it.
     */
    public void openProductDetail(String productId) {
        Intent intent = new Intent(
                HomeActivity.this,
                ProductDetailActivity.class
        );
        intent.putExtra(
                "product_id",
                Integer.parseInt(productId)
        );
        intent.putExtra(
                "utm_link",
                utmLink
        );
        startActivity(intent);
    }

    /**
     * The module name is logged to CrashReporter, and the invite screen opens with false as its
     * flag.
     */
    public final void openReferral(String moduleName) {
        AppController.getInstance().trackEvent(
                "Referrlas",
                "Referral",
                ""
        );
        CrashReporter.getInstance().logMessage(moduleName);
        startActivity(InviteFriendActivity.newIntent(this, false));
    }

    /**
     * Lowers the quantity of the recommendation product at pos by one. 3 becomes 2 and the cart
     * quantity is updated, 1 becomes 0 and the item is removed, and 0 stays 0 with a removal. It
     * works on recommendedProducts.get(pos), not on the product argument. A pos outside the list
     * is recorded and ignored.
     */
    @Override
    public void addItem(int pos, Product product) {
        try {
            Product p = recommendedProducts.get(pos);
            int qty = p.getQuantity();
            if (qty > 0) {
                qty--;
                if (qty == 0) {
                    Cart.init(this).removeItem(p.getId());
                } else {
                    Cart.init(this).updateQuantity(p.getId(), qty);
                }
            } else {
                Cart.init(this).removeItem(p.getId());
            }
            recommendedProducts.get(pos).setQuantity(qty);
            CrashReporter.getInstance().logMessage("Recommendation Product Removed from Cart on Home");
            recommendationAdapter.notifyItemChanged(pos);
            refreshCartBadge(false);
            updateCartBadge();
        } catch (IndexOutOfBoundsException ex) {
            CrashReporter.getInstance().recordError(ex);
        }
    }

    /**
     * Uses request code 104, which onActivityResult checks for deal cleanup.
     */
    public void openSearch(String query) {
        CrashReporter.getInstance().logMessage("Search Bar Tapped on Home");
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("pro_search_query", query);
        intent.putExtra("utm_link", utmLink);
        startActivityForResult(intent, 104);
    }

    /**
     * Re-applies cart quantities to every row's list and redraws each row whose adapter exists.
     * The changed flag is not read. Only the notify calls are posted through runOnUiThread, and
     * any exception ends the pass for the rows that remain.
     */
    @Override
    public void onVisibilityChanged(boolean changed) {

        try {

            if (dealsAdapter != null) {
                if (dealProducts.size() > 0) {
                    for (int i = 0; i < dealProducts.size(); i++) {
                        if (i < dealProducts.size()) {
                            Product product = dealProducts.get(i);
                            Cart.init(this).withQuantity(product, dealProducts.get(i).getId());
                            // The same object is written back, so the list keeps whatever
                            // withQuantity set on it.
                            dealProducts.set(i, product);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dealsAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (featuredAdapter != null) {
                if (featuredProducts.size() > 0) {
                    for (int i = 0; i < featuredProducts.size(); i++) {
                        if (i < featuredProducts.size()) {
                            Product product = featuredProducts.get(i);
                            Cart.init(this).withQuantity(product, featuredProducts.get(i).getId());
                            featuredProducts.set(i, product);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        featuredAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (reorderAdapter != null) {
                if (reorderProducts.size() > 0) {
                    for (int i = 0; i < reorderProducts.size(); i++) {
                        if (i < reorderProducts.size()) {
                            Product product = reorderProducts.get(i);
                            Cart.init(this).withQuantity(product, reorderProducts.get(i).getId());
                            reorderProducts.set(i, product);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reorderAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (recommendationAdapter != null) {
                if (recommendedProducts.size() > 0) {
                    for (int i = 0; i < recommendedProducts.size(); i++) {
                        if (i < recommendedProducts.size()) {
                            Product product = recommendedProducts.get(i);
                            Cart.init(this).withQuantity(product, recommendedProducts.get(i).getId());
                            recommendedProducts.set(i, product);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recommendationAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (fnvAdapter != null) {
                if (fnvProducts.size() > 0) {
                    for (int i = 0; i < fnvProducts.size(); i++) {
                        if (i < fnvProducts.size()) {
                            Product product = fnvProducts.get(i);
                            Cart.init(this).withQuantity(product, fnvProducts.get(i).getId());
                            fnvProducts.set(i, product);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fnvAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (daalainRiceAdapter != null) {
                if (daalainRiceProducts.size() > 0) {
                    for (int i = 0; i < daalainRiceProducts.size(); i++) {
                        if (i < daalainRiceProducts.size()) {
                            Product product = daalainRiceProducts.get(i);
                            Cart.init(this).withQuantity(product, daalainRiceProducts.get(i).getId());
                            daalainRiceProducts.set(i, product);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        daalainRiceAdapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The module name is only logged. The tracked event is always User/Wallet.
     */
    public final void openWallet(String moduleName) {
        AppController.getInstance().trackEvent(
                "User",
                "Wallet",
                ""
        );
        CrashReporter.getInstance().logMessage(moduleName);
        startActivity(WalletActivity.getStartIntent(this));
    }

    /**
     * Shows an indefinite snackbar offering a restart after an update has downloaded. The action
     * text is recoloured by reaching into the snackbar's first child, which has to be a
     * SnackbarContentLayout.
     */
    public final void showUpdateSnackbar() {
        Snackbar snackbar = Snackbar.make(
                parentLayout,
                getString(2131886126),
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction(getString(2131886569), new SnackbarActionListener(snackbar));

        int actionColor = getResources().getColor(2131100470);
        ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(actionColor);

        snackbar.setAction(getString(2131886569), new HomeViewClickListener(this));
        snackbar.show();
    }

    /**
     * Rebuilds featuredProducts from a JSON array. Each product takes its quantity from the cart's
     * available products when the cart contains it, matched by Product.equals, and 0 otherwise.
     * The group and shimmer are then updated.
     */
    public final void loadTopSelling(JSONArray resp) {
        Type productType = new TypeToken<List<Product>>() {}.getType();
        featuredProducts.clear();
        // Notifying right after the clear and before the refill lets the adapter drop the old rows
        // first.
        featuredAdapter.notifyDataSetChanged();
        List<Product> products = (List<Product>) new Gson().fromJson(
                resp.toString(),
                productType
        );
        ArrayList<Product> cachedItems = Cart.init(this).getAvailableProducts();
        for (Product product : products) {
            if (cachedItems.contains(product)) {
                int indexOf = cachedItems.indexOf(product);
                product.setQuantity(cachedItems.get(indexOf).getQuantity());
            } else {
                product.setQuantity(0);
            }
            featuredProducts.add(product);
        }
        featuredAdapter.notifyDataSetChanged();
        // The tracking thread reads featuredProducts after the refill is done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppController.getInstance().pushViewItems(
                        featuredProducts,
                        (appSession.customer != null ? "" + appSession.customer.getId() : ""),
                        appSession.prefs.getDeviceRequestKey(),
                        AppSession.topSellingTitle
                );

                AppController.getInstance().trackViewItemList(
                        featuredProducts,
                        AppSession.topSellingTitle
                );
            }
        }).start();
        updateFeaturedVisibility();
    }

    /**
     * Results from search (104), the deals list (105) and codes 102 and 103 may carry a product. A
     * product that is not a deal (isDeal != 1) is removed from dealProducts and from the first
     * deal category holding it, and that category is dropped once it is empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 || requestCode == 103 ||
                requestCode == 102 || requestCode == 105) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("product")) {
                Product product1 = (Product) data.getSerializableExtra("product");
                if (product1 != null && product1.getIsDeal() != 1) {
                    int index = dealProducts.indexOf(product1);
                    if (index >= 0) {
                        dealProducts.remove(index);
                        dealsAdapter.notifyItemRemoved(index);
                        for (int ind = 0; ind < dealCategories.size(); ind++) {
                            Category cat = dealCategories.get(ind);
                            if (cat.getProductList() != null) {
                                int i = cat.getProductList().indexOf(product1);
                                if (i >= 0) {
                                    cat.getProductList().remove(i);
                                    if (cat.getProductList().size() == 0) {
                                        dealCategories.remove(cat);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 17 && resultCode != -1) {
            // Request 17 with any result other than RESULT_OK (-1) is logged as the update dialog
            // being cancelled.
            AppController.getInstance()
                    .trackEvent(
                            "User",
                            "In App Update Dialog",
                            "In App Update Dialog Cancel Tapped"
                    );
        }
    }

    /**
     * Back closes the drawer when it is open. Otherwise a two-button confirmation dialog handles
     * it through ExitDialogListener and HomeDismissListener.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            DialogHelper.getInstance().showTwoButtonDialog(
                    this,
                    getString(2131887162),
                    getString(2131886234),
                    getString(2131886185),
                    getString(2131886161),
                    new ExitDialogListener(this),
                    new HomeDismissListener(this),
                    true
            );
        }
    }

    /**
     * Order of steps: layout and ButterKnife binding first, then super.onCreate, then the session,
     * the update setup, and finally initServices before setupRecyclerViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing 0 and 0 turns off the transition animation.
        overridePendingTransition(
                0,
                0
        );
        setContentView(2131558438);
        ButterKnife.bind(this, getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        appSession = AppSession.initialize(this);

        // The walkthrough flag chooses the visit event name. The flag's key is then written as
        // false.
        if (appSession.prefs.isWalkThroughShown()) {
            AppController appController = AppController.getInstance();
            appController.pushCustomEvent(
                    "FirstTimeScreenVisited",
                    "HomeScreen"
            );
        } else {
            AppController appController = AppController.getInstance();
            appController.pushCustomEvent(
                    "ScreenVisited",
                    "HomeScreen"
            );
        }

        UserPrefs prefs = appSession.prefs;
        prefs.editor.putBoolean("is_show_walk_through", false);
        prefs.editor.apply();

        // The factory keeps one shared update component per process; every HomeActivity instance,
        // including one recreated later, gets a manager backed by it.
        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
        // updateTypeFromString returns -1 for a priority with no update type. In that case neither
        // the install listener nor the first update check is set up.
        if (AppSession.updateTypeFromString(AppSession.updatePriority) != -1) {
            appUpdateManager.registerListener(installStateListener);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, new InAppUpdateListener2(this));
        }
        // A setup failure is recorded instead of crashing, and the screen may then be only partly
        // wired.
        try {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            initServices();
            setupRecyclerViews();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Cancels each tracked call that exists, then runs the base teardown.
     */
    @Override
    public void onDestroy() {
        if (categoriesCall != null) {
            categoriesCall.cancel();
        }
        if (reorderCall != null) {
            reorderCall.cancel();
        }
        if (sliderCall != null) {
            sliderCall.cancel();
        }
        if (subscriptionCall != null) {
            subscriptionCall.cancel();
        }
        if (lastOrderCall != null) {
            lastOrderCall.cancel();
        }
        if (topSellingCall != null) {
            topSellingCall.cancel();
        }
        if (fnvCall != null) {
            fnvCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Left menu taps. Screens that need an account send a guest to sign-in instead. The drawer is
     * closed after every tap except the language row, whose switch handles the change itself.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        boolean loggedIn = appSession.prefs.isLoggedIn();
        if (id == 2131363038) {
            // Language row: the switch in its action view does the work.
            return false;
        }
        if (id == 2131363029) {
            CrashReporter.getInstance().logMessage("Left Menu Cart Tapped");
            openCart();
        } else if (id == 2131363049) {
            openWallet("Left Menu Wallet Tapped");
        } else if (id == 2131363037) {
            // The row the title loop gives the referral title.
            openReferral("Left Menu Referral Tapped");
        } else if (id == 2131363042) {
            // The row the title loop gives the notification title.
            openNotifications("Left Menu Notification Tapped");
        } else if (id == R.id.nav_my_orders) {
            // The orders screen asks a guest to sign in itself.
            CrashReporter.getInstance().logMessage("Left Menu Orders Tapped");
            startActivity(new Intent(this, OrderHistoryActivity.class));
        } else if (id == R.id.nav_categories) {
            // The category screen receives a copy of subCategories as an ArrayList extra.
            startActivity(new Intent(this, CategoryActivity.class).putExtra("extra_category", new ArrayList<>(subCategories)));
        } else if (id == R.id.nav_top_brands) {
            startActivity(new Intent(this, TopBrands.class));
        } else if (id == R.id.nav_help_center) {
            startActivity(new Intent(this, HelpCenterActivity.class));
        } else if (id == R.id.nav_faqs) {
            startActivity(new Intent(this, FAQsActivity.class));
        } else if (id == 2131363044) {
            CrashReporter.getInstance().logMessage("Left Menu Profile Tapped");
            if (loggedIn) {
                startActivity(new Intent(this, ProfileActivity.class));
            } else {
                openSignIn();
            }
        } else if (id == 2131363046) {
            CrashReporter.getInstance().logMessage("Left Menu Support Tapped");
            startActivity(new Intent(this, MySupportTickets.class));
        } else if (id == 2131363040) {
            if (loggedIn) {
                // Signing out asks first; the dialog's button (SignOutClickListener) clears the
                // stored account and the cart, then opens home again for a guest.
                AppController.getInstance().trackEvent("User", "Logout", "");
                DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.nav_sign_out),
                        getString(R.string.double_check_msg), getString(R.string.yes), getString(R.string.no),
                        new SignOutClickListener(this), new HomeDialogDismissListener(this), true);
            } else {
                openSignIn();
            }
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        CrashReporter.getInstance().logMessage("Left Menu Closed");
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        AppController.getInstance().trackSearch("LeftMenuOpened");
        CrashReporter.getInstance().logMessage("Left Menu Opened");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Closing the drawer on pause means the screen comes back with the drawer shut.
     */
    @Override
    public void onPause() {
        drawerLayout.closeDrawer(GravityCompat.START);
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Refreshes everything that may change while the user is away: analytics, the update check,
     * promo images, the bottom banner, the drawer toggle, menu titles, the header and the last
     * order.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("HomeScreen");

        AppController controller = AppController.getInstance();
        HashMap<String, Object> cityProperties = new HashMap<>();
        // The city property is added only when the session has a vendor. The visit event is pushed
        // either way.
        if (AppSession.initialize(controller).vendor != null) {
            cityProperties.put("city", AppSession.initialize(controller).vendor.getName());
        }
        controller.cleverTap.pushEvent("Home page visited", cityProperties);

        CrashReporter.getInstance().logMessage("Home View");
        // Every resume queries update info with InAppUpdateListener. onCreate runs its check only
        // when an update type exists.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(
                        com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, new InAppUpdateListener(this)
                );

        // appSession is reassigned before the checks below read the customer and prefs.
        appSession = AppSession.initialize(this);

        ivSubscriptionSlider.setVisibility(View.VISIBLE);
        AppController.getInstance().trackProductImpression(
                buildSubscriptionEvent(),
                "HomeScreen",
                "Home Grocer Club"
        );

        AppUtils.getInstance().loadImage(
                this,
                AppSession.subscriptionSlider,
                ivSubscriptionSlider,
                2131231277,
                2131231270
        );

        AppUtils.getInstance().loadImage(
                this,
                AppSession.shareFriendImage,
                ivSliderRefferal,
                2131231277,
                2131231270
        );

        Customer customer = appSession.customer;
        // Members never see the banner. Others see it while the saved preference allows, and the
        // plan text comes from the cached plans or else from getPlans.
        if (customer != null && customer.getMember()) {
            mSubscriptionBottomSheet.setVisibility(View.GONE);
        } else if (appSession.prefs.isHomeBannerVisible()) {
            mSubscriptionBottomSheet.setVisibility(View.VISIBLE);
            bottomCloseBtn.setVisibility(View.VISIBLE);
            AppController.getInstance().trackProductImpression(
                    buildSubscriptionEvent(),
                    "HomeScreen",
                    "Home Grocer Club Bottom"
            );

            if (subscriptionPlans != null) {
                appSession.subscriptionPlans = subscriptionPlans;
                SubscriptionPlanModel model = new SubscriptionPlanModel();
                if (appSession.subscriptionPlans != null) {
                    // The first plan's name and price fill the format string, with the price
                    // converted by String.valueOf.
                    model = appSession.subscriptionPlans.get(0);
                }
                TextView textViewPlan = mSubscriptionBottomSheet.findViewById(2131363785);
                textViewPlan.setText(String.format(
                        getString(2131887188),
                        model.getName(),
                        String.valueOf(model.getPrice())
                ));
            } else {
                apiService.getPlans().enqueue(new HomeSubscriptionCallback(this));
            }
        } else {
            mSubscriptionBottomSheet.setVisibility(View.GONE);
            bottomCloseBtn.setVisibility(View.GONE);
        }

        // The toggle ties the toolbar's menu button to the drawer, and this activity is added as a
        // drawer listener too.
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                2131886957,
                2131886956
        );
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(this);
        // Sync the toggle's arrow and content description with the drawer state
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(
                this);

        Menu nav_Menu = navigationView.getMenu();
        // The language switch lives in a menu item's action view, and its click handler receives
        // the switch itself. Under ur it is shown checked and the Urdu app language is applied
        // again.
        SwitchCompat toggleTheme = (SwitchCompat) nav_Menu.findItem(2131363038).getActionView()
                .findViewById(2131362118);
        toggleTheme.setOnClickListener(new HomeThemeSwitchListener(this, toggleTheme));
        if (appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
            toggleTheme.setChecked(true);
            AppUtils.getInstance().setAppLanguage("ur", this, appSession);
        }

        // Rewrites rows by item id. The wallet row shows the formatted balance for signed-in
        // customers and is hidden otherwise. Referral and notification rows take titles from
        // AppSession. The cart row refreshes its badge. The profile and sign-in rows change with
        // the account. The support row hides when customer service is off.
        for (int i = 0; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            if (menuItem.getItemId() == 2131363049) {
                if (appSession.customer != null
                        && appSession.prefs.isLoggedIn()) {
                    String walletAmount = AppUtils.getInstance()
                            .formatWithThousands(appSession.customer.getWalletAmount());
                    menuItem.setTitle(String.format(
                            getString(2131887209),
                            walletAmount
                    ));
                    SpannableString spannableString = new SpannableString(menuItem.getTitle());
                    int endIndex = menuItem.getTitle().length();
                    spannableString.setSpan(
                            new PillSpan(
                                    getResources().getColor(2131099835),
                                    getResources().getColor(2131100470)
                            ),
                            appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? 9 : 10,
                            endIndex,
                            33
                    );
                    menuItem.setTitle(spannableString);

                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            } else if (menuItem.getItemId() == 2131363037) {
                menuItem.setTitle(AppSession.referralMenuTitle);
                menuItem.setVisible(true);
                // The referral title is restyled only when AppSession.referralMenuBold is set. A
                // font lookup failure is swallowed, and the colour span below is still applied.
                if (AppSession.referralMenuBold) {
                    SpannableString spannableString = new SpannableString(menuItem.getTitle());
                    int endIndex = menuItem.getTitle().length();
                    try {
                        spannableString.setSpan(
                                new StyledTypefaceSpan(
                                        "",
                                        androidx.core.content.res.ResourcesCompat.getFont(
                                                this,
                                                2131296264
                                        )
                                ),
                                0,
                                endIndex,
                                18
                        );
                    } catch (Exception ex) {
                    }
                    spannableString.setSpan(
                            new ForegroundColorSpan(
                                    Color.parseColor(
                                            AppSession.referralTextColor
                                    )
                            ),
                            0,
                            endIndex,
                            0
                    );
                    menuItem.setTitle(spannableString);
                }
            } else if (menuItem.getItemId() == 2131363029) {
                updateCartBadge();
            } else if (menuItem.getItemId() == 2131363042) {
                // The notification title gets only the typeface span when its bold flag is set.
                // Unlike the referral title, it gets no colour span.
                menuItem.setTitle(AppSession.notificationMenuTitle);
                if (AppSession.notificationMenuBold) {
                    SpannableString spannableString = new SpannableString(menuItem.getTitle());
                    int endIndex = menuItem.getTitle().length();
                    try {
                        spannableString.setSpan(
                                new StyledTypefaceSpan(
                                        "",
                                        androidx.core.content.res.ResourcesCompat.getFont(
                                                this,
                                                2131296264
                                        )
                                ),
                                0,
                                endIndex,
                                18
                        );
                    } catch (Exception ex) {
                    }
                    menuItem.setTitle(spannableString);
                }

            } else if (menuItem.getItemId() == 2131363044) {
                if (appSession.customer != null && TextUtils.isEmpty(appSession.customer.getEmail())) {
                    menuItem.setTitle(getString(2131886932));
                    SpannableString spannableString = new SpannableString(menuItem.getTitle());
                    int endIndex = menuItem.getTitle().length();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                            getResources().getColor(2131099761));
                    // For a customer without an email, the tail of the profile title is coloured
                    // and shrunk to 70% size. The tail starts at offset 12 under ur and 11
                    // otherwise.
                    spannableString.setSpan(
                            foregroundColorSpan,
                            appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? 12 : 11,
                            endIndex,
                            0
                    );
                    RelativeSizeSpan spanTextCSizeF = new RelativeSizeSpan(0.7f);
                    spannableString.setSpan(
                            spanTextCSizeF,
                            appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur") ? 12 : 11,
                            endIndex,
                            0
                    );
                    menuItem.setTitle(spannableString);
                } else {
                    menuItem.setTitle(getString(2131886948));
                }
            } else if (menuItem.getItemId() == 2131363040) {
                if (!appSession.prefs.isLoggedIn()) {
                    menuItem.setTitle(2131886951);
                } else {
                    menuItem.setTitle(2131886952);
                    menuItem.setIcon(2131231286);
                }
            } else if (menuItem.getItemId() == 2131363046 && !AppSession.customerServiceEnabled) {
                menuItem.setVisible(false);
            }
        }

        // A cart that changed because of a vendor switch is announced once, since the flag is
        // cleared right after the three-button dialog is shown.
        if (appSession.cartUpdatedOnVendorChange) {
            DialogHelper.getInstance().showThreeButtonDialog(
                    this,
                    getString(2131887159),
                    getString(2131886212),
                    getString(2131886154),
                    getString(2131886147),
                    null,
                    new HomeLogoutListener(this),
                    new HomeDialogDismissListener(this),
                    null,
                    false
            );

            appSession.cartUpdatedOnVendorChange = false;
        }

        View headerView = navigationView.getHeaderView(
                0);
        TextView headerUserName = headerView.findViewById(2131362264);
        deliveryLocationText = headerView.findViewById(2131363540);

        // Signed-in customers see their name after a greeting string. Others see a fixed string in
        // place of the name.
        if (appSession.prefs.isLoggedIn() && appSession.customer != null) {
            headerUserName.setText(
                    getString(
                            2131886548
                    ) + " " + appSession.customer.getName()
            );
        } else {
            headerUserName.setText(
                    getString(
                            2131886548
                    ) + " " + getString(
                            2131886504
                    )
            );
        }
        // The location line prefers the customer's location and falls back to the saved
        // global_delivery_address. Tapping it opens the location picker.
        if (appSession.customer != null) {
            deliveryLocationText.setText(appSession.customer.getLocation());
        } else {
            deliveryLocationText.setText(
                    appSession.prefs.prefs.getString(
                            "global_delivery_address",
                            ""
                    )
            );
        }

        deliveryLocationText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        CrashReporter.getInstance().logMessage("Delivery Location Tapped on Home");
                        openChangeLocation();
                    }
                }
        );

        // The last order is reloaded on every resume for signed-in users, without starting a
        // payment.
        if (appSession.prefs.isLoggedIn()) {
            loadLastOrder(Boolean.FALSE);
        }
        // Members are reported to CleverTap on each resume with their id and member type.
        if (appSession.customer != null && appSession.customer.getMember()) {
            AppController memberController = AppController.getInstance();
            HashMap<String, Object> memberProperties = new HashMap<>();
            memberProperties.put("Customer Id", appSession.customer.getId());
            memberProperties.put("Member type", appSession.customer.getMember());
            memberController.cleverTap.pushEvent("Is Member", memberProperties);
        }

    }

    @Override
    public void onSaveInstanceState(
            Bundle outState,
            PersistableBundle outPersistentState
    ) {
        super.onSaveInstanceState(
                outState,
                outPersistentState
        );
    }

    /**
     * Opens search with no query and no utm_link, but with the same request code 104 that
     * openSearch uses.
     */
    @OnClick(R.id.action_search)
    public void onSearchClick() {
        CrashReporter.getInstance().logMessage("Search Bar Tapped on Home");
        startActivityForResult(
                new Intent(
                        HomeActivity.this,
                        SearchActivity.class
                ),
                104
        );
    }

    @Override
    public void onStart() {
        super.onStart();

        // postStartupTasks runs only on this instance's first start. Pull-to-refresh is the only
        // later way to run it again.
        if (firstStart) {
            postStartupTasks();
            firstStart = false;
        }

        // The slider scrolls only when it has items.
        if (sliderItems.size() > 0) {
            mAutoScrollViewPager.startAutoScroll();
        }
    }

    /**
     * Detaches the install listener and stops the slider whenever the screen leaves view.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        mAutoScrollViewPager.stopAutoScroll();
    }

    /**
     * Opens the receipt for lastOrder. If that fails, both the exception and a Throwable carrying
     * the order as JSON are recorded, so the report shows which order could not open.
     */
    @OnClick(R.id.btn_order_recipt)
    public void orderRecipt() {
        if (lastOrder == null) {
            return;
        }
        CrashReporter.getInstance().logMessage("Order History List Item Tapped");

        try {
            startActivity(OrderReceiptActivity.createIntent(
                    this,
                    lastOrder,
                    lastOrder.getOrderId()
            ));

        } catch (Exception ex) {
            Throwable exception = new Throwable(new Gson().toJson(lastOrder));
            CrashReporter.getInstance().recordError(ex);
            CrashReporter.getInstance().recordError(exception);
        }
    }

    /**
     * A null parse result leaves the current slides in place. Otherwise the list is cleared and
     * notified, then refilled and notified again. Visibility and the shimmer are updated in every
     * case.
     */
    public final void loadSliders(JSONArray resp) {
        Type sliderType = new TypeToken<List<Slider>>() {}.getType();
        List<Slider> sl = (List<Slider>) new Gson().fromJson(
                resp.toString(),
                sliderType
        );
        if (sl != null) {
            sliderItems.clear();
            sliderPagerAdapter.notifyDataSetChanged();
            sliderItems.addAll(sl);
            sliderPagerAdapter.notifyDataSetChanged();
        }

        updateSliderVisibility();
        mSliderShimmer.setVisibility(View.INVISIBLE);
        mSliderShimmer.stopShimmer();
    }

    /**
     * flowType is set to 5, or to 6 for a guest, before the location screen opens.
     */
    public void openChangeLocation() {
        appSession.flowType = 5;
        if (!appSession.prefs.isLoggedIn()) {
            appSession.flowType = 6;
        }
        CrashReporter.getInstance().logMessage("Delivery Location Tapped on Home");
        startActivity(ChangeLocationActivity.newIntent(this));
    }

    public void openSignIn() {
        startActivity(new Intent(
                HomeActivity.this,
                SignInActivity.class
        ));

    }

    /**
     * Opens the referral screen and tracks the click as the home referral item.
     */
    @OnClick(R.id.rel_referral_lay)
    public void refferalScreen() {

        openReferral("Left Menu Referral Tapped");

        AppController.getInstance().trackProductClick(
                buildReferralEvent(),
                "HomeScreen",
                "Home Refferal"
        );

    }

    /**
     * Handles two payment modes, compared ignoring case. The first configures the payment helper
     * with the total cut to a whole number, so 1499.75 becomes 1499. The card mode opens card
     * selection for the order id. Any other mode does nothing.
     */
    @OnClick(R.id.btn_pay_now)
    public void reteyPayment() {
        if (lastOrder.getPaymentModde().equalsIgnoreCase("easy_paisa")) {
            AppUtils.getInstance().initEasyPaySdk(
                    paymentHelper,
                    (int) lastOrder.getApplicationTotal(),
                    appSession.customer,
                    lastOrder.getDisplayId(),
                    getApplicationContext(),
                    lastOrder.getPaymentModde()
            );
            // The last order is then reloaded with showPayment true. When retry is still 1, the
            // server's answer starts the payment helper; the cached order is shown without it.
            loadLastOrder(Boolean.TRUE);
        } else if (lastOrder.getPaymentModde().equalsIgnoreCase("card")) {
            AppUtils.getInstance().showMultipleCardSelection(
                    "" + lastOrder.getOrderId(), this);
        }
    }

    /**
     * Rebuilds the cart menu icon from its layer drawable. The cart layer gets one of two
     * drawables depending on whether the count is above 0. The badge layer shows the count and is
     * hidden at 0. Any error, such as an icon that is not a LayerDrawable, is recorded instead of
     * thrown.
     */
    public void updateCartBadge() {
        try {
            if (navigationView == null) {
                return;
            }
            Menu menu = navigationView.getMenu();
            if (menu == null) {
                return;
            }
            MenuItem item = menu.findItem(2131363029);
            LayerDrawable icon = (LayerDrawable) item.getIcon();
            CountBadgeDrawable badge;
            // Reuse the badge drawable if possible
            Drawable reuse = icon.findDrawableByLayerId(2131362550);
            if (reuse instanceof CountBadgeDrawable) {
                badge = (CountBadgeDrawable) reuse;
            } else {
                badge = new CountBadgeDrawable(this);
            }
            int cartCount = Cart.init(this).size();
            Log.d(
                    "hjsdhjdcount",
                    "" + cartCount
            );
            int cartIcon;
            if (cartCount > 0) {
                cartIcon = 2131231230;
            } else {
                cartIcon = 2131231229;
            }
            Drawable cart = androidx.core.content.ContextCompat.getDrawable(this, cartIcon);

            badge.count = Integer.toString(cartCount);
            badge.visible = cartCount > 0;
            badge.invalidateSelf();

            // mutate() keeps the layer changes from reaching other drawables that share the same
            // state.
            icon.mutate();
            icon.setDrawableByLayerId(
                    2131362549,
                    cart
            );
            icon.setDrawableByLayerId(
                    2131362550,
                    badge
            );
            item.setIcon(icon);
        } catch (Exception ex) {
            CrashReporter.getInstance().recordError(ex);
        }

    }

    /**
     * Members go to the success page and everyone else to the main subscription page. The click is
     * tracked either way.
     */
    @OnClick(R.id.linear_layout_last_order_feature)
    public void startSubscriptionActivity() {
        Customer customer = appSession.customer;
        if (customer != null && customer.getMember()) {
            startActivity(SucessSubscriptionPage.createIntent(
                    this,
                    Boolean.FALSE,
                    0
            ));
        } else {
            startActivity(SubscriptionMainPage.createIntent(this));
        }
        AppController.getInstance().trackProductClick(
                buildSubscriptionEvent(),
                "HomeScreen",
                "Home Grocer Club"
        );

    }

    /**
     * Shows or hides the deals group depending on whether the list is empty, and stops the shimmer
     * in both cases.
     */
    public final void updateDealsVisibility() {
        if (dealProducts.size() > 0) {
            mDealViewGroup.setVisibility(View.VISIBLE);
        } else {
            mDealViewGroup.setVisibility(View.GONE);
        }
        mSaleProductsShimmer.stopShimmer();
        mSaleProductsShimmer.setVisibility(View.INVISIBLE);
    }

    /**
     * When empty, the reorder group and its shimmer are both removed from layout. When there are
     * items, the shimmer is only made invisible.
     */
    public final void updateReorderVisibility() {
        if (reorderProducts.size() > 0) {
            mReorderViewGroup.setVisibility(View.VISIBLE);
            mPreviousShimmer.setVisibility(View.INVISIBLE);
        } else {
            mReorderViewGroup.setVisibility(View.GONE);
            mPreviousShimmer.setVisibility(View.GONE);
        }
    }

    public final void updateSliderVisibility() {
        if (sliderItems.size() > 0) {
            mAutoScrollViewPager.setVisibility(View.VISIBLE);
        } else {
            mAutoScrollViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current daalainRiceProducts list and its title to the see-all screen.
     */
    @OnClick(R.id.txt_all)
    public void viewAllDaalienAndRice() {
        AppController appController = AppController.getInstance();
        appController.trackProductClick(
                buildViewAllEvent(getString(2131886388)),
                "HomeScreen",
                getString(2131886388) + " HomeScreen"
        );
        startActivity(SliderCatTypeActivity.createIntent(
                this,
                getString(2131886388),
                daalainRiceProducts
        ));
    }

    /**
     * The deal categories are wrapped in a new parent named after the vendor's deal section.
     * Request code 105 sends removals back to onActivityResult.
     */
    @OnClick(R.id.go_tv_divider_see_all)
    public void viewAllDeals() {
        Category subCategory = new Category();
        subCategory.setSubCategory(dealCategories);
        subCategory.setName(appSession.vendor != null ? appSession.vendor.getDealSectionName() : "");
        AppController appController = AppController.getInstance();
        appController.trackProductClick(
                buildViewAllEvent(appSession.vendor != null ? appSession.vendor.getDealSectionName() : ""),
                "HomeScreen",
                appSession.vendor != null ? appSession.vendor.getDealSectionName() : ""
        );
        startActivityForResult(
                ProductListActivity.createIntent(
                        this,
                        subCategory,
                        0
                ),
                105
        );
    }

    @OnClick(R.id.txt_all_fnv)
    public void viewAllFnV() {
        AppController appController = AppController.getInstance();
        appController.trackProductClick(
                buildViewAllEvent(getString(2131886486)),
                "HomeScreen",
                getString(2131886486) + " HomeScreen"
        );
        startActivity(SliderCatTypeActivity.createIntent(
                this,
                getString(2131886486),
                fnvProducts
        ));
    }

    /**
     * Passes the loaded reorder products with current_page 1 and total_page set to
     * reorderLastPage.
     */
    @OnClick(R.id.textView_see_all)
    public void viewAllReorder() {
        AppController appController = AppController.getInstance();
        appController.trackProductClick(
                buildViewAllEvent(AppSession.reorderSectionTitle),
                "HomeScreen",
                AppSession.reorderSectionTitle
        );
        String catTitle = AppSession.reorderSectionTitle;
        List<Product> products = reorderProducts;
        int totalPage = reorderLastPage;
        Intent intent = new Intent(
                this,
                SliderCatTypeActivity.class
        );
        intent.putExtra(
                "cat_title",
                catTitle
        );
        intent.putExtra(
                "product_list",
                (Serializable) products
        );
        intent.putExtra(
                "current_page",
                1
        );
        intent.putExtra(
                "total_page",
                totalPage
        );
        startActivity(intent);
    }

    /**
     * Passes featuredProducts and the top-selling title to the see-all screen.
     */
    @OnClick(R.id.txt_see_all)
    public void viewAllTopSelling() {
        AppController appController = AppController.getInstance();
        appController.trackProductClick(
                buildViewAllEvent(AppSession.topSellingTitle),
                "HomeScreen",
                AppSession.topSellingTitle
        );
        startActivity(SliderCatTypeActivity.createIntent(
                this,
                AppSession.topSellingTitle,
                featuredProducts
        ));
    }

    /**
     * Raises the product's quantity by one and adds it to the cart with that quantity. 0 becomes
     * 1, and refreshCartBadge(true) then marks it as a first add. The first recommended product's
     * id and name are passed along with the list label. A pos outside the list is recorded and
     * ignored.
     */
    @Override
    public void removeItem(int pos, Product product) {
        try {
            int qty = product.getQuantity();

            qty++;
            product.setQuantity(qty);
            recommendedProducts.get(pos).setQuantity(qty);
            try {
                Cart.init(this).addItem(
                        product,
                        product.getId(),
                        qty,
                        "",
                        "" + recommendedProducts.get(0).getId(),
                        recommendedProducts.get(0).getName(),
                        "",
                        Boolean.FALSE,
                        "Recommendations - home page Bottom"
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController appController = AppController.getInstance();
            appController.trackAddToCart(
                    product,
                    "HomeRecommendationProductView",
                    "Add to cart"
            );

            CrashReporter.getInstance().logMessage("Recommendation Product Added to Cart on Home");
            recommendationAdapter.notifyItemChanged(pos);

            refreshCartBadge(qty == 1);

            updateCartBadge();
        } catch (IndexOutOfBoundsException ex) {
            CrashReporter.getInstance().recordError(ex);
        }
    }

    public final void updateFeaturedVisibility() {
        if (featuredProducts.size() > 0) {
            mFeaturedProductsViewGroup.setVisibility(View.VISIBLE);
        } else {
            mFeaturedProductsViewGroup.setVisibility(View.GONE);
        }
        mFeatureShimmer.stopShimmer();
        mFeatureShimmer.setVisibility(View.INVISIBLE);
    }

    /**
     * Clearing outState after super removes everything saved, including fragment and view state,
     * so a recreated activity gets an empty bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * The inbox is opened only through setupInbox, so the inbox callbacks are left empty.
     */
    @Override
    public void inboxDidInitialize() {
    }

    @Override
    public void inboxMessagesDidUpdate() {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }
}
