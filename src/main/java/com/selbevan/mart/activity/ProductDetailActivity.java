/*
 * Shows one product and keeps every quantity on screen in step with the cart. onCreate reads the
 * extras and builds the adapters in setupLists. It then starts four independent requests: the
 * product detail, the more-products row, the first page of similar products and the feedback
 * questions. bindProduct redraws the whole product from the product field and runs again on each
 * detail response; bindPrice and bindCartControls also run alone when a deal ends or the cart
 * changes. Each cart change made here is recorded in updatedProducts, merged with what child
 * screens return in onActivityResult, and handed back in finish.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapter;
import com.selbevan.mart.adapter.FavouriteListCreateNameAdapter;
import com.selbevan.mart.adapter.FeedbackQuestionAdapter;
import com.selbevan.mart.fragments.CreateFavouriteListFragment;
import com.selbevan.mart.models.FeedBackQuestions;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.utils.AutoScrollViewPager;
import com.selbevan.mart.utils.NestedWebView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners.CartBadgeActivity;
import app.listeners.MoreProductClickListener;
import app.listeners.ProductDetailCallback;
import app.listeners.ProductDetailCartListener;
import app.listeners.ProductFeedbackCallback;
import app.listeners.ProductFeedbackRatingListener;
import app.listeners.ProductNotifyCallback;
import app.listeners.ProductScrollListener;
import app.listeners.ProductShareListener;
import app.listeners.ProductUtmLogger;
import app.listeners.RecommendationCartListener;
import app.listeners.RecommendationTapListener;
import app.listeners2.ProductDetailPagerAdapter;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import common.util.CommonUtils;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * One product: its images, price and deal, cart quantity, notify-me when out of stock, description,
 * more products and paged similar products, product feedback and the favourite lists. Started with
 * the extra "product_id" (int), or "product_obj" (a Product) from a favourite list, and optionally
 * "utm_link"; finishes with RESULT_OK carrying "product" and the products whose quantity changed
 * here under "array".
 */
public class ProductDetailActivity extends CartBadgeActivity {

    /**
     * Static, so a deep link that arrives while this screen is open reaches it (HomeDeeplinkObserver);
     * onDestroy clears it unless a share was started.
     */
    public static MutableLiveData<String> stateLiveData = new MutableLiveData<>();

    @BindView(R.id.toobar)
    public Toolbar toolbar;
    @BindView(R.id.toobar_title)
    public TextView titleToolbar;
    @BindView(R.id.scrollview_detail)
    public NestedScrollView scrollViewDetail;
    @BindView(R.id.vp_images)
    public AutoScrollViewPager mViewPager;
    @BindView(R.id.worm_dots_indicator)
    public WormDotsIndicator mPagerIndicator;
    @BindView(R.id.titleTextView)
    public TextView textViewName;
    @BindView(R.id.newPriceTextView)
    public TextView textViewPrice;
    @BindView(R.id.oldPriceTextView)
    public TextView textViewOldPrice;
    @BindView(R.id.totalCartItem)
    public TextView textViewQuantity;
    @BindView(R.id.plusImageButton)
    public ImageButton ivPlus;
    @BindView(R.id.minusImageButton)
    public ImageButton ivMinus;
    @BindView(R.id.addToCartButton)
    public Button btnAddToCart;
    @BindView(R.id.addToCartQtyBg)
    public View addToCartQtyBg;
    @BindView(R.id.tvDescription)
    public TextView tvDescription;
    @BindView(R.id.descriptionGroup)
    public Group descriptionGroup;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.productLoader)
    public ProgressBar productLoader;
    @BindView(R.id.textViewSimilarLabel)
    public TextView textViewSimilarLabel;
    @BindView(R.id.textViewMoreLabel)
    public TextView textViewMoreLabel;
    @BindView(R.id.textViewUnit)
    public TextView textViewUnit;
    @BindView(R.id.tvDealTitle)
    public TextView tvDealTitle;
    @BindView(R.id.tvVendorName)
    public TextView tvVendorName;
    @BindView(R.id.recyclerViewSimilar)
    public RecyclerView recyclerViewSimilar;
    @BindView(R.id.recyclerViewMoreProducts)
    public RecyclerView recyclerViewMoreProducts;
    @BindView(R.id.ivHeart)
    public LikeButton ivHeart;
    @BindView(R.id.layoutBottomSheet)
    public LinearLayout layoutBottomSheet;
    @BindView(R.id.createListLayout)
    public LinearLayout createListLayout;
    @BindView(R.id.recylerViewFavouriteList)
    public RecyclerView recylerViewFavouriteList;
    @BindView(R.id.feedBackLayout)
    public LinearLayout feedBackLayout;
    @BindView(R.id.feedBackRecyclerView)
    public RecyclerView feedBackRecyclerView;
    @BindView(R.id.feedBackDescription)
    public AppCompatEditText feedBackDescription;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.progressBarMoreProducts)
    public ProgressBar progressBarMoreProducts;
    @BindView(R.id.WebViewDescArticle)
    public NestedWebView WebViewDescArticle;
    @BindView(R.id.ivArrowForward)
    public ImageView ivArrowForward;
    @BindView(R.id.descArticleGroup)
    public Group descArticleGroup;
    @BindView(R.id.tvOutOfStock)
    public TextView tvOutOfStock;
    @BindView(R.id.tvCurrentlyUnavailable)
    public TextView tvCurrentlyUnavailable;
    @BindView(R.id.awsRecommendationGroup)
    public Group awsRecommendationGroup;
    @BindView(R.id.moreProductGroup)
    public Group moreProductGroup;
    @BindView(R.id.rlMoreProduct)
    public RelativeLayout rlMoreProduct;
    @BindView(R.id.ll_feedback_layout)
    public LinearLayout mFeedBackLayout;
    @BindView(R.id.notifyButton)
    public Button btnNotify;
    @BindView(R.id.progressBarNotify)
    public ProgressBar progressBarNotify;
    @BindView(R.id.flashDealLayout)
    public ConstraintLayout flashDealLayout;
    @BindView(R.id.tvFlashDealTimer)
    public TextView tvFlashDealTimer;

    /**
     * Id used by every request. It is set from the extras in onCreate and overwritten with the id
     * of each loaded product.
     */
    public int productId;
    /**
     * Null until the "product_obj" extra or the first detail response supplies it; most actions
     * return early while it is null.
     */
    public Product product;

    /**
     * Products whose quantity changed on this screen, keyed by product id; handed back to the
     * caller under "array" so its lists show the new quantities.
     */
    public HashMap<Integer, Product> updatedProducts = new HashMap<>();

    /** Paged similar products (aws-based-similar), pages counted from 1. */
    public ArrayList<Product> similarProducts = new ArrayList<>();
    public DealsAndSimilarListAdapter similarProductsAdapter;
    /**
     * Page passed to loadRecommendations from onCreate; starts at 1.
     */
    public int page = 1;
    /**
     * Last page the server reported. It starts at 1 so that the first page is allowed before any
     * response, and loadRecommendations refuses any page beyond it.
     */
    public int lastPage = 1;
    /**
     * True while a similar-products page is in flight; it blocks a second request until one of the
     * callbacks clears it.
     */
    public boolean loading = false;

    /** Products of the same kind shown in the "more products" row. */
    public ArrayList<Product> moreProducts = new ArrayList<>();
    public DealsAndSimilarListAdapter moreProductsAdapter;

    public ArrayList<FeedBackQuestions> feedbackQuestions = new ArrayList<>();
    public FeedbackQuestionAdapter feedbackAdapter;
    /** Position of the chosen feedback question, -1 while none is chosen. */
    public int selectedQuestion = -1;

    /** Set by CreateFavouriteListFragment when it closes, so back reopens the list sheet. */
    public boolean createListShown = false;
    /** Set when a share chooser opens, so onDestroy leaves the deep-link state in place. */
    public Boolean keepHomeState = false;

    public ApiService apiService;
    /**
     * Kept so that onDestroy can cancel a detail request that is still pending.
     */
    public Call<ResponseBody> productCall;

    /** Names of the favourite lists offered in the sheet, "Default Wish List" first. */
    public ArrayList<String> favouriteListNames = new ArrayList<>();
    public FavouriteListCreateNameAdapter favouriteListAdapter;

    /** Ticks the flash deal countdown once a second while the deal runs. */
    public final Handler flashDealHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second while the deal lasts and stops by not reposting. With less than
     * a day left it shows a countdown, otherwise the end date: with 20 hours left toDays gives 0
     * and the hh:mm:ss form shows; with 30 hours left it gives 1 and DEAL_ENDS_ON with the date
     * shows.
     */
    public final Runnable flashDealTick = new Runnable() {
        @Override
        public void run() {
            if (product == null || isFinishing() || !AppUtils.getInstance().isFlashDealActive(product)) {
                // The deal ended while the screen was open: show the regular price.
                if (product != null && !isFinishing()) bindPrice();
                return;
            }
            // diff is the number of milliseconds until the deal end, as CommonUtils computes it
            // from the product.
            long diff = CommonUtils.flashDealEndMillis(product, AppUtils.getInstance()) - System.currentTimeMillis();
            if (TimeUnit.MILLISECONDS.toDays(diff) <= 0) {
                // Hours are the whole hours left; the minute and second fields come from
                // CommonUtils, given the total minutes and the total seconds.
                String diffTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(diff),
                        CommonUtils.minutesPart(TimeUnit.MILLISECONDS, diff, TimeUnit.HOURS, TimeUnit.MILLISECONDS.toMinutes(diff)),
                        CommonUtils.secondsPart(TimeUnit.MILLISECONDS, diff, TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(diff)));
                tvFlashDealTimer.setText(getString(R.string.FLASH_DEAL_ENDS_IN) + " " + diffTime);
            } else {
                // The end time is read as yyyy-MM-dd and shown as month and day.
                String endDate = AppUtils.getInstance().reformatDate(product.getFlashDeal().getDealEndTime(), "yyyy-MM-dd", "MMM dd");
                tvFlashDealTimer.setText(getString(R.string.DEAL_ENDS_ON) + " " + endDate);
            }
            // Reposted only on this path, so the early return above ends the ticking.
            flashDealHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        // Created before setupLists, because the two product adapters receive it.
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");

        Intent intent = getIntent();
        // A product handed over whole (from a favourite list) shows at once; the server copy
        // replaces it when it arrives.
        if (intent.hasExtra("product_obj")) {
            product = (Product) intent.getSerializableExtra("product_obj");
            if (product != null) productId = product.getId();
        }
        // When both extras are present, product_id wins over the id of the handed-over product.
        if (intent.hasExtra("product_id")) {
            productId = intent.getIntExtra("product_id", productId);
        }
        if (intent.hasExtra("utm_link")) {
            AppUtils.getInstance().trackDecodedUrl(intent.getStringExtra("utm_link"), "ProductDetailScreen");
        }
        // Observed with this activity as lifecycle owner, so the observer goes away with the
        // screen; values set while it is open reach ProductUtmLogger.
        stateLiveData.observe(this, new ProductUtmLogger(this));

        // The adapters must exist before the requests below start, since their callbacks call
        // notifyDataSetChanged on them.
        setupLists();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads only the product itself; the product rows and the
                // feedback questions keep what they have.
                loadProduct();
            }
        });
        scrollViewDetail.getViewTreeObserver().addOnScrollChangedListener(new ProductScrollListener(this));
        // Both states open the sheet. showFavouriteLists resets the heart to whether any list
        // holds the product, so a tap alone never decides it.
        ivHeart.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                showFavouriteLists();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                showFavouriteLists();
            }
        });

        // A handed-over product is drawn at once; loadProduct then replaces it.
        if (product != null) bindProduct();
        loadProduct();
        loadMoreProducts();
        loadRecommendations(page);
        // The feedback questions are handled by ProductFeedbackCallback.
        apiService.getComplaints().enqueue(new ProductFeedbackCallback(this));
    }

    /**
     * Adapters and layout managers of the more-products row, the similar grid, the feedback
     * questions and the favourite-list sheet.
     */
    public final void setupLists() {
        moreProductsAdapter = new DealsAndSimilarListAdapter(this, moreProducts, new ProductDetailCartListener(this), new MoreProductClickListener(this), apiService);
        recyclerViewMoreProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMoreProducts.setAdapter(moreProductsAdapter);

        similarProductsAdapter = new DealsAndSimilarListAdapter(this, similarProducts, new RecommendationCartListener(this), new RecommendationTapListener(this), apiService);
        recyclerViewSimilar.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewSimilar.setNestedScrollingEnabled(false);
        recyclerViewSimilar.setAdapter(similarProductsAdapter);

        feedbackAdapter = new FeedbackQuestionAdapter(feedbackQuestions, this, new ProductFeedbackRatingListener(this));
        feedBackRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        feedBackRecyclerView.setAdapter(feedbackAdapter);

        favouriteListAdapter = new FavouriteListCreateNameAdapter(favouriteListNames, this, new FavouriteListCreateNameAdapter.OnNameSelectedListener() {
            @Override
            public void onNameSelected(String name) {
                toggleInFavouriteList(name);
            }
        });
        recylerViewFavouriteList.setLayoutManager(new LinearLayoutManager(this));
        recylerViewFavouriteList.setAdapter(favouriteListAdapter);
    }

    public final int vendorId() {
        // With no vendor in the session, every product request is sent with vendor id 0.
        return appSession.vendor != null ? appSession.vendor.getId() : 0;
    }

    /** Fetches the product (v1/products/web/detail) and shows it. */
    public final void loadProduct() {
        // The full loader appears only when nothing is drawn yet; a refresh shows the swipe
        // spinner alone.
        if (product == null) productLoader.setVisibility(View.VISIBLE);
        productCall = apiService.getProductDetail(vendorId(), productId);
        productCall.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {
                super.logError(message);
                stopLoading();
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                stopLoading();
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailMessage(String message) {
                stopLoading();
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessObject(JSONObject response) {
                stopLoading();
                try {
                    // A null parse keeps what is on screen. An exception while parsing or binding
                    // is recorded instead of ending the screen.
                    Product loaded = Product.getGsonBuilder().fromJson(response.toString(), Product.class);
                    if (loaded == null) return;
                    product = loaded;
                    // The loaded id replaces the requested one for all later calls.
                    productId = product.getId();
                    bindProduct();
                    // Reported as viewed on each successful load, refreshes included.
                    AppController.getInstance().pushProductViewed(Collections.singletonList(product));
                } catch (Exception e) {
                    CrashReporter.getInstance().recordError(e);
                }
            }
        });
    }

    public final void stopLoading() {
        // Clears both indicators, since either may be showing depending on how the load began.
        productLoader.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /** Shows every part of the product: images, texts, price, cart controls and stock state. */
    public final void bindProduct() {
        // The product's quantity is taken from the cart before the controls are drawn.
        Cart.init(this).withQuantity(product, product.getId());
        // With the "ur" locale, the Urdu name is used when the product has one; otherwise the
        // regular name is used.
        boolean urdu = appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur");
        String name = urdu && product.getUrduName() != null ? product.getUrduName() : product.getName();
        titleToolbar.setText(name);
        textViewName.setText(name);
        textViewUnit.setText(product.getUnit());
        // The static vendor name wins over the session vendor's name; with neither, the label is
        // hidden.
        if (AppSession.vendorName != null && !AppSession.vendorName.isEmpty()) {
            tvVendorName.setText(AppSession.vendorName);
            tvVendorName.setVisibility(View.VISIBLE);
        } else if (appSession.vendor != null && appSession.vendor.getName() != null) {
            tvVendorName.setText(appSession.vendor.getName());
            tvVendorName.setVisibility(View.VISIBLE);
        } else {
            tvVendorName.setVisibility(View.GONE);
        }

        bindImages();
        bindPrice();
        bindCartControls();
        // A reminder set earlier has done its job once the product is back in stock.
        if (product.getVendor_status() != 0 && appSession.prefs.getNotifiedProducts().contains("" + productId)) {
            JsonObject params = new JsonObject();
            params.addProperty("vendor_product_id", product.getVendorProductId());
            apiService.markStockReminded(params).enqueue(new ProductNotifyCallback(this));
        }
        bindDescription();
        // Based on the favourite lists saved on the device, not on the server.
        ivHeart.setLiked(isInAnyFavouriteList());
    }

    public final void bindImages() {
        // Falls back to the single main image when the list is missing or empty. With one image or
        // none, the dots are hidden.
        ArrayList<String> images = new ArrayList<>();
        if (product.getImagesList() != null) images.addAll(product.getImagesList());
        if (images.isEmpty() && product.getImage() != null) images.add(product.getImage());
        // The availability badge is shown only for a product that cannot be bought now.
        String availability = product.getVendor_status() == 0 ? product.getAvialability() : null;
        // A missing current-vendor flag counts as the current vendor.
        Boolean currentVendor = product.getCurrentVendor() != null ? product.getCurrentVendor() : Boolean.TRUE;
        mViewPager.setAdapter(new ProductDetailPagerAdapter(getSupportFragmentManager(), images, product.getImage(), product.getVideoUrl(), availability, currentVendor));
        mPagerIndicator.setViewPager(mViewPager);
        mPagerIndicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** Flash deal first, then a running deal, then the regular price. */
    public final void bindPrice() {
        // Removing any pending tick first keeps repeated binds from running two countdowns at
        // once.
        flashDealHandler.removeCallbacks(flashDealTick);
        // The colour is reset because the same view shows every form of price.
        textViewPrice.setTextColor(getResources().getColor(R.color.black));
        // The flash deal takes precedence. A running deal needs isDeal 1 and an expiry still in
        // the future; an expiry that parses to a time before now falls through to the regular
        // price.
        if (AppUtils.getInstance().isFlashDealActive(product)) {
            flashDealLayout.setVisibility(View.VISIBLE);
            tvDealTitle.setVisibility(product.getFlashDeal().getTitle() != null ? View.VISIBLE : View.GONE);
            tvDealTitle.setText(product.getFlashDeal().getTitle());
            CommonUtils.setPriceText(product.getFlashDeal().getPrice(), CommonUtils.newBuilder("Rs "), "", textViewPrice);
            showOldPrice();
            // Starts the countdown at once; from then on the tick reposts itself.
            flashDealHandler.post(flashDealTick);
        } else if (product.getIsDeal() == 1 && product.getDealExpiry() != null
                && AppUtils.getInstance().parseToMillis(product.getDealExpiry()) - System.currentTimeMillis() > 0) {
            flashDealLayout.setVisibility(View.GONE);
            tvDealTitle.setVisibility(View.VISIBLE);
            tvDealTitle.setText(product.getDealTitle());
            // The price after the deal percentage, computed by AppUtils; the regular price shows
            // beside it, struck through.
            double discountedPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getDealPercentage());
            CommonUtils.setPriceText(discountedPrice, CommonUtils.newBuilder("Rs "), "", textViewPrice);
            showOldPrice();
        } else {
            flashDealLayout.setVisibility(View.GONE);
            tvDealTitle.setVisibility(View.GONE);
            CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", textViewPrice);
            textViewOldPrice.setVisibility(View.GONE);
        }
    }

    public final void showOldPrice() {
        CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", textViewOldPrice);
        // The strike-through flag is OR-ed in, so the view's other paint flags stay.
        textViewOldPrice.setPaintFlags(textViewOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textViewOldPrice.setVisibility(View.VISIBLE);
    }

    /**
     * In stock: add-to-cart button, or the quantity stepper once in the cart. Out of stock: the
     * notify-me button, styled as requested when a reminder is already set.
     */
    public final void bindCartControls() {
        // vendor_status 0 means out of stock here: the notify button shows and the cart controls
        // hide. An in-stock product of another vendor hides both; for example, vendor_status 1
        // with currentVendor false leaves only the "currently unavailable" label.
        boolean available = product.getVendor_status() != 0;
        boolean currentVendor = product.getCurrentVendor() == null || product.getCurrentVendor();
        tvOutOfStock.setVisibility(available ? View.GONE : View.VISIBLE);
        tvCurrentlyUnavailable.setVisibility(currentVendor ? View.GONE : View.VISIBLE);
        if (!available || !currentVendor) {
            btnAddToCart.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the stepper's space, so the layout does not shift.
            addToCartQtyBg.setVisibility(View.INVISIBLE);
            btnNotify.setVisibility(available ? View.GONE : View.VISIBLE);
            bindNotifyButton();
            return;
        }
        btnNotify.setVisibility(View.GONE);
        progressBarNotify.setVisibility(View.GONE);
        // The quantity was read from the cart by bindProduct, refreshCart or onVisibilityChanged;
        // above 0 the stepper replaces the button.
        int quantity = product.getQuantity();
        textViewQuantity.setText(String.valueOf(quantity));
        if (quantity > 0) {
            btnAddToCart.setVisibility(View.GONE);
            addToCartQtyBg.setVisibility(View.VISIBLE);
        } else {
            btnAddToCart.setVisibility(View.VISIBLE);
            addToCartQtyBg.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isReminderRequested() {
        // Either the server's flag or the locally saved id counts. The local list holds ids as
        // strings.
        return product.getReminderExist() > 0 || appSession.prefs.getNotifiedProducts().contains("" + productId);
    }

    public final void bindNotifyButton() {
        if (isReminderRequested()) {
            btnNotify.setText(R.string.requested);
            btnNotify.setBackgroundColor(getResources().getColor(R.color.gray_button_bg));
            btnNotify.setTextColor(getResources().getColor(R.color.gray_button_text));
        } else {
            btnNotify.setText(R.string.notify_me);
            btnNotify.setBackground(getResources().getDrawable(R.drawable.btn_shape_bg_add_to_cart));
            btnNotify.setTextColor(getResources().getColor(R.color.sea_green));
        }
    }

    public final void bindDescription() {
        String description = product.getDescription();
        // The plain description hides its group when it is null or empty.
        descriptionGroup.setVisibility(description != null && !description.isEmpty() ? View.VISIBLE : View.GONE);
        tvDescription.setText(description);
        String article = product.getDescArticle();
        // The article is HTML; it is shown only when it says more than the plain description.
        if (article != null && !article.isEmpty() && !article.equals(description)) {
            descArticleGroup.setVisibility(View.VISIBLE);
            WebViewDescArticle.loadDataWithBaseURL(null, article, "text/html", "UTF-8", null);
        } else {
            descArticleGroup.setVisibility(View.GONE);
        }
    }

    /** Loads a page of similar products (v1/products/aws-based-similar). */
    public void loadRecommendations(int pageToLoad) {
        // When recommendations are off for the session, the whole group stays hidden and nothing
        // is requested.
        if (!AppSession.awsRecommendationVisible) {
            awsRecommendationGroup.setVisibility(View.GONE);
            return;
        }
        // Refuses a page beyond the last one reported, or a second request while one is running;
        // with lastPage 3, asking for page 4 does nothing.
        if (pageToLoad > lastPage || loading) return;
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        apiService.getAwsSimilarProducts(vendorId(), productId, pageToLoad).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {
                super.logError(message);
                loading = false;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                loading = false;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailMessage(String message) {
                loading = false;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessObject(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    lastPage = response.getInt("last_page");
                    List<Product> pageProducts = parseProducts(response.getJSONArray("data"));
                    // Skips the product itself and anything already in the list, as Product's
                    // equals judges it, so overlapping pages add nothing twice. Each kept product
                    // takes its quantity from the cart.
                    for (Product p : pageProducts) {
                        if (p.getId() != productId && !similarProducts.contains(p)) {
                            Cart.init(ProductDetailActivity.this).withQuantity(p, p.getId());
                            similarProducts.add(p);
                        }
                    }
                    similarProductsAdapter.notifyDataSetChanged();
                    // The group hides when filtering left nothing.
                    awsRecommendationGroup.setVisibility(similarProducts.isEmpty() ? View.GONE : View.VISIBLE);
                    if (!pageProducts.isEmpty()) {
                        // Analytics gets the whole page as received, before filtering, with an
                        // empty customer id when no customer is in the session.
                        AppController.getInstance().pushViewItems(pageProducts, appSession.customer != null ? "" + appSession.customer.getId() : "", appSession.prefs.getDeviceRequestKey(), "Product Detail");
                    }
                } catch (JSONException e) {
                    CrashReporter.getInstance().recordError(e);
                }
                // Cleared after the try, so a parse error does not block later pages.
                loading = false;
            }
        });
    }

    /** Loads the "more products" row (v4/products/similar). */
    public final void loadMoreProducts() {
        progressBarMoreProducts.setVisibility(View.VISIBLE);
        apiService.getSimilarProducts(vendorId(), productId).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {
                super.logError(message);
                progressBarMoreProducts.setVisibility(View.GONE);
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                progressBarMoreProducts.setVisibility(View.GONE);
            }

            @Override
            public void onFailMessage(String message) {
                progressBarMoreProducts.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessArray(JSONArray response) {
                progressBarMoreProducts.setVisibility(View.GONE);
                // Unlike the paged similar list, this row is replaced on every load.
                moreProducts.clear();
                for (Product p : parseProducts(response)) {
                    // The product itself is left out of the row.
                    if (p.getId() != productId) {
                        Cart.init(ProductDetailActivity.this).withQuantity(p, p.getId());
                        moreProducts.add(p);
                    }
                }
                moreProductsAdapter.notifyDataSetChanged();
                moreProductGroup.setVisibility(moreProducts.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    public final List<Product> parseProducts(JSONArray array) {
        Type type = new TypeToken<List<Product>>() {}.getType();
        List<Product> list = Product.getGsonBuilder().fromJson(array.toString(), type);
        // A null parse becomes an empty list, so callers can loop without checks.
        return list != null ? list : new ArrayList<Product>();
    }

    /** Add-to-cart button: puts one unit in the cart. */
    public void actionAddToCart() {
        // A product that is out of stock cannot be added.
        if (product == null || product.getVendor_status() == 0) return;
        // The limit is checked with a current quantity of 0, since the button shows only when none
        // is in the cart.
        if (AppUtils.getInstance().isQuantityLimitReached(this, 0, product.getMaxPurchaseLimit())) return;
        product.setQuantity(1);
        try {
            Cart.init(this).addItem(product, product.getId(), 1, "", product.getCatId() + "", product.getCategoryName(), "", true, "Product Detail Page");
        } catch (JSONException e) {
            CrashReporter.getInstance().recordError(e);
        }
        // Recorded so that finish hands the new quantity back; a later change to the same product
        // replaces the entry.
        updatedProducts.put(product.getId(), product);
        bindCartControls();
        // true pulses the badge, because a new product went into the cart.
        refreshCartBadge(true);
        AppController.getInstance().trackAddToCart(product, "ProductDetailScreen", "Add to cart");
        CrashReporter.getInstance().logMessage("Product Added to Cart From Product Detail");
    }

    /** Plus button: one more unit, within the purchase limit. */
    public void actionUpdateCartQuantity() {
        if (product == null || product.getVendor_status() == 0) return;
        int quantity = product.getQuantity();
        // The limit is checked against the quantity before the increment. With 2 in the cart the
        // check gets 2, and if it passes the new quantity is 3.
        if (AppUtils.getInstance().isQuantityLimitReached(this, quantity, product.getMaxPurchaseLimit())) return;
        quantity++;
        product.setQuantity(quantity);
        // If the cart no longer holds the item, it is added again with the full new quantity.
        if (Cart.init(this).containsItem(product.getId())) {
            Cart.init(this).updateQuantity(product.getId(), quantity);
        } else {
            try {
                Cart.init(this).addItem(product, product.getId(), quantity, "", product.getCatId() + "", product.getCategoryName(), "", true, "Product Detail Page");
            } catch (JSONException e) {
                CrashReporter.getInstance().recordError(e);
            }
        }
        updatedProducts.put(product.getId(), product);
        bindCartControls();
        // The badge pulses only when this tap added the first unit.
        refreshCartBadge(quantity == 1);
        AppController.getInstance().trackAddToCart(product, "ProductDetailScreen", "Add to cart");
    }

    /** Minus button: one unit less; at zero the product leaves the cart. */
    public void removeFromCart() {
        if (product == null) return;
        // Never below 0: from 1 it goes to 0 and the item leaves the cart.
        int quantity = Math.max(0, product.getQuantity() - 1);
        product.setQuantity(quantity);
        if (quantity == 0) {
            Cart.init(this).removeItem(product.getId());
        } else {
            Cart.init(this).updateQuantity(product.getId(), quantity);
        }
        updatedProducts.put(product.getId(), product);
        bindCartControls();
        refreshCartBadge(false);
        CrashReporter.getInstance().logMessage("Product Removed from Cart From Product Detail");
    }

    /**
     * Called after a more-products row changed the cart: re-reads this product's quantity and
     * refreshes the badge.
     */
    public void refreshCart(boolean animate) {
        if (product != null) {
            // A quantity changed through a product row is read back, so the main stepper matches
            // the cart.
            Cart.init(this).withQuantity(product, product.getId());
            bindCartControls();
        }
        updateCartButton(animate);
    }

    /** Brings the toolbar cart badge up to date, pulsing it when a new product went in. */
    public void updateCartButton(boolean animate) {
        refreshCartBadge(animate);
    }

    /** Notify-me button: asks for a back-in-stock reminder, signing in first if needed. */
    public void notifyProduct() {
        if (product == null) return;
        if (!appSession.prefs.isLoggedIn()) {
            // A signed-out user is sent to sign in, and nothing is recorded.
            AppUtils.getInstance().goToSignIn(this, appSession);
            return;
        }
        // A second tap after the reminder is set does nothing.
        if (isReminderRequested()) return;
        progressBarNotify.setVisibility(View.VISIBLE);
        JsonObject params = new JsonObject();
        params.addProperty("vendor_product_id", product.getVendorProductId());
        apiService.setStockReminder(params).enqueue(new ProductDetailCallback(this));
        // The requested state is saved locally and drawn before the server answers; the reply goes
        // to ProductDetailCallback.
        product.setReminderExist(1);
        appSession.prefs.addNotifiedProduct("" + productId);
        bindNotifyButton();
        AppController.getInstance().trackEvent("User", getString(R.string.notify_me) + " tap", "Product Details");
    }

    /** Submit button: sends the chosen feedback question with the typed text. */
    public void postFeedback() {
        // Nothing is sent until a question is chosen; the -1 of no choice fails this check.
        if (selectedQuestion < 0 || selectedQuestion >= feedbackQuestions.size()) return;
        showProgressMessage(getString(R.string.submitting_feedback));
        JsonObject params = new JsonObject();
        params.addProperty("device_request_key", appSession.prefs.getDeviceRequestKey());
        params.addProperty("complaint_id", feedbackQuestions.get(selectedQuestion).getId());
        // 0 when no product is loaded yet.
        params.addProperty("category_id", product != null ? product.getCatId() : 0);
        params.addProperty("desc", feedBackDescription.getText() != null ? feedBackDescription.getText().toString() : "");
        apiService.logComplaint(params).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {
                super.logError(message);
                dismissProgress();
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                dismissProgress();
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailMessage(String message) {
                dismissProgress();
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessString(String message) {
                dismissProgress();
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                resetFeedback();
            }

            @Override
            public void onSuccessObject(JSONObject response) {
                dismissProgress();
                Toast.makeText(ProductDetailActivity.this, R.string.pd_feedback_thanks, Toast.LENGTH_SHORT).show();
                resetFeedback();
            }
        });
    }

    public final void resetFeedback() {
        feedbackAdapter.deselectOthers(-1);
        feedbackAdapter.notifyDataSetChanged();
        // Back to -1, so postFeedback refuses until a new question is chosen.
        selectedQuestion = -1;
        feedBackDescription.setText("");
        feedBackDescription.setVisibility(View.GONE);
        submit.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        submit.setTextColor(getResources().getColor(R.color.black));
    }

    /** Arrow beside the article: scrolls it on by half its width. */
    public void moveWebiewRight() {
        // A 1080-pixel-wide view scrolls 540 pixels to the right.
        WebViewDescArticle.scrollBy(WebViewDescArticle.getWidth() / 2, 0);
    }

    public final boolean isInAnyFavouriteList() {
        // Each list's saved products are checked with contains, so Product's equals decides a
        // match.
        for (String name : allFavouriteListNames()) {
            List<Product> list = appSession.prefs.getProductList(name);
            if (list != null && list.contains(product)) return true;
        }
        return false;
    }

    public final List<String> allFavouriteListNames() {
        List<String> names = new ArrayList<>();
        // Always first, even when no other list is saved; saved names follow in their stored
        // order.
        names.add("Default Wish List");
        if (appSession.prefs.getFavouriteList() != null) names.addAll(appSession.prefs.getFavouriteList());
        return names;
    }

    /** Heart: opens the sheet of favourite lists; the heart shows whether any list holds it. */
    public final void showFavouriteLists() {
        if (product == null) return;
        ivHeart.setLiked(isInAnyFavouriteList());
        favouriteListNames.clear();
        favouriteListNames.addAll(allFavouriteListNames());
        favouriteListAdapter.notifyDataSetChanged();
        layoutBottomSheet.setVisibility(View.VISIBLE);
    }

    /** A tapped list takes the product, or gives it up when it already holds it. */
    public final void toggleInFavouriteList(String name) {
        List<Product> list = appSession.prefs.getProductList(name);
        boolean present = list != null && list.contains(product);
        // present is read before the update, so the toast and the analytics event reflect the
        // state before the tap; only an addition is tracked.
        appSession.prefs.updateProductList(product, name, true);
        Toast.makeText(this, getString(present ? R.string.pd_removed_from_list : R.string.pd_added_to_list, name), Toast.LENGTH_SHORT).show();
        if (!present) AppController.getInstance().trackEvent("Favourite List", "Add Product", name);
        favouriteListAdapter.notifyDataSetChanged();
        ivHeart.setLiked(isInAnyFavouriteList());
        // The sheet closes after each choice.
        layoutBottomSheet.setVisibility(View.GONE);
    }

    /** "Create new list" row: opens CreateFavouriteListFragment over the screen. */
    public void showCreateFavouriteListDialog() {
        // The sheet hides while the dialog is up; createListShown, set when the dialog closes,
        // lets back bring the sheet back.
        layoutBottomSheet.setVisibility(View.GONE);
        new CreateFavouriteListFragment().show(getSupportFragmentManager(), "create_favourite_list");
    }

    /** Shares a link to this product (Branch short link, text built by ProductShareListener). */
    public final void shareProduct() {
        if (product == null) return;
        BranchUniversalObject content = new BranchUniversalObject();
        content.setTitle(product.getName());
        content.setContentDescription(product.getDescription());
        ContentMetadata metadata = new ContentMetadata();
        metadata.setProductName(product.getName());
        content.setContentMetadata(metadata);
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.addTag(product.getName());
        linkProperties.setChannel("Product detail");
        linkProperties.setFeature("referral");
        linkProperties.setCampaign("Product shared");
        // The product id travels as the "prid" link parameter.
        linkProperties.addControlParameter("prid", Integer.toString(product.getId()));
        linkProperties.setDuration(100);
        content.generateShortUrl(this, linkProperties, new ProductShareListener(this, new String[]{""}));
        AppController.getInstance().trackEvent("User", "Share Product", product.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home follows the same order as back, so an open sheet closes before the screen does.
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            shareProduct();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first reopens the list sheet after the create-list dialog, then closes an open sheet,
     * and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (createListShown) {
            createListShown = false;
            showFavouriteLists();
        } else if (layoutBottomSheet.getVisibility() == View.VISIBLE) {
            layoutBottomSheet.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /** Hands the product and the changed quantities back to the screen that opened this one. */
    @Override
    public void finish() {
        Intent data = new Intent();
        // Always sent with RESULT_OK, with an empty map when nothing changed.
        data.putExtra("array", updatedProducts);
        if (product != null) data.putExtra("product", product);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A product opened from here (102) or the cart (103) may have changed quantities.
        if ((requestCode == 102 || requestCode == 103) && resultCode == RESULT_OK && data != null && data.hasExtra("array")) {
            // Changes from the child screen are merged in, so they travel further back with this
            // screen's own result.
            HashMap<Integer, Product> changed = (HashMap<Integer, Product>) data.getSerializableExtra("array");
            if (changed != null) updatedProducts.putAll(changed);
        }
        // Runs for every result, so quantities are read from the cart again whichever screen
        // returned.
        onVisibilityChanged(false);
    }

    /** The cart changed: every quantity on screen is read again from the cart. */
    @Override
    public void onVisibilityChanged(boolean cleared) {
        // Skipped before a product exists or before the views are bound.
        if (product == null || textViewQuantity == null) return;
        // Posted to the main thread, so callers on other threads can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cart cart = Cart.init(ProductDetailActivity.this);
                cart.withQuantity(product, product.getId());
                for (Product p : similarProducts) cart.withQuantity(p, p.getId());
                for (Product p : moreProducts) cart.withQuantity(p, p.getId());
                bindCartControls();
                similarProductsAdapter.notifyDataSetChanged();
                moreProductsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("ProductDetailScreen");
        CrashReporter.getInstance().logMessage("Product Detail View");
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no tick runs after the screen is gone, and cancels any pending
        // detail request.
        flashDealHandler.removeCallbacks(flashDealTick);
        if (productCall != null) productCall.cancel();
        super.onDestroy();
        // A share keeps the deep-link state for the way back from the chooser.
        if (!keepHomeState) {
            HomeActivity.productIdLiveData.setValue(0);
            stateLiveData.setValue("");
        }
    }
}
