/*
 * Shows products in a RecyclerView, one pdt_list_item row per entry of products, with cart
 * quantity buttons, flash-deal, deal or regular pricing, an out-of-stock notify button, a feedback
 * form on the last row, and an optional horizontal strip of similar products. Click handlers in
 * ProductViewHolder read the Product at the row's position, change its flags and hand it to
 * cartListener. onBindViewHolder redraws the row from those same Product fields. Similar products
 * are fetched per product id by loadSimilarProducts and cached in similarProductsByProduct, while
 * similarAdapters holds the strip adapter last bound for each id so the fetch callback can update
 * it. The context must be an Activity that is also a CartBadgeActivity, because the add-to-cart
 * handler casts it to both.
 */
package com.selbevan.mart.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.FeedBackQuestions;
import com.selbevan.mart.models.Product;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners.CartBadgeActivity;
import app.listeners2.CartQuantityListener;
import app.listeners2.FeedbackSelectCallback;
import app.listeners2.FeedbackSubmitClickListener;
import app.listeners2.FlashDealTimer;
import app.listeners2.ProductImageLoadListener2;
import app.listeners2.RecommendationClickListener;
import app.listeners3.PageListener;
import app.listeners3.WishlistListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.FlyToCartAnimator;
import common.util.CommonUtils;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts it to
 * ProductViewHolder.
 */
public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, not copied. Click handlers change flags on its Product objects in place, so
     * the caller sees those changes.
     */
    public ArrayList<Product> products;
    public ArrayList<FeedBackQuestions> feedbackQuestions;
    public Context context;
    public WishlistListener cartListener;
    public PageListener itemClickListener;
    public FeedbackQuestionAdapter feedbackAdapter;
    public AppSession appConfig;
    public ApiService apiService;
    /**
     * Keyed by product id. An entry is replaced every time a row with an open strip is bound, and
     * loadSimilarProducts expects the entry for its id to exist when the response arrives.
     */
    public HashMap<Integer, DealsAndSimilarListAdapter> similarAdapters = new HashMap<>();
    public int selectedPosition = -1;
    /**
     * Boxed values that are unboxed in conditions, so passing null to the constructor makes
     * binding or clicks throw NullPointerException.
     */
    public Boolean useImageV2 = false, autoOpenSimilar = false;
    /**
     * Cache of fetched similar products by product id. A strip bound before its first fetch gets
     * null from this map.
     */
    public HashMap<Integer, ArrayList<Product>> similarProductsByProduct = new HashMap<>();

    public ProductListAdapter(Context context, ArrayList<Product> products, ArrayList<FeedBackQuestions> feedbackQuestions, WishlistListener cartListener, Boolean useImageV2, PageListener pageListener, Boolean autoOpenSimilar) {
        super();
        this.products = products;
        this.feedbackQuestions = feedbackQuestions;
        this.context = context;
        this.cartListener = cartListener;
        this.itemClickListener = pageListener;
        this.useImageV2 = useImageV2;
        this.autoOpenSimilar = autoOpenSimilar;
        this.appConfig = AppSession.initialize(context);
        // Each adapter creates its own ApiService from the shared Retrofit instance held by
        // ApiClient.
        this.apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        View v = CommonUtils.inflate(p, R.layout.pdt_list_item, p, false);
        return new ProductViewHolder(v);
    }

    /**
     * Non-static inner class, so the click handlers can read and change the adapter's products,
     * listeners and session directly.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter this row belongs to, for code outside the adapter that holds only the row.
         */
        public final ProductListAdapter adapter = ProductListAdapter.this;
        @BindView(R.id.text_view_product_name)
        public TextView textViewName;
        @BindView(R.id.image_view2)
        public ImageView image;
        @BindView(R.id.text_view_product_quantity)
        public TextView textViewSize;
        @BindView(R.id.text_view_product_price)
        public TextView textViewPrice;
        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.iv_plus)
        public ImageButton ivPlus;
        @BindView(R.id.in_minus)
        public ImageButton inMinus;
        @BindView(R.id.text_view_product_cart_count)
        public TextView textViewQuantity;
        @BindView(R.id.tv_deal_title)
        public TextView tvDealTitle;
        @BindView(R.id.btn_add_to_cart)
        public Button btnAddToCart;
        @BindView(R.id.addqtybg)
        public View addToCartQtyBg;
        @BindView(R.id.feedback_layout)
        public LinearLayout feedBackLayout;
        @BindView(R.id.feedBackRecyclerView)
        public RecyclerView feedBackRecyclerView;
        @BindView(R.id.et_feedBack)
        public AppCompatEditText feedBackDescription;
        @BindView(R.id.submit)
        public Button submit;
        @BindView(R.id.recommendation_layout)
        public RelativeLayout rlHlodSimliarProdudct;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;
        @BindView(R.id.tv_similar_pdt)
        public TextView tvSimiliarProduct;
        @BindView(R.id.iv_close_reccomendation)
        public ImageView ivCloseReccomendation;
        @BindView(R.id.rv_similar_pdt)
        public RecyclerView rvSimiliarProduct;
        @BindView(R.id.reccomdation_group)
        public Group reccomdationGroup;
        @BindView(R.id.btn_notify)
        public Button btnNotify;
        @BindView(R.id.iv_ourofStock)
        public ImageView ivOutOfStock;
        @BindView(R.id.flash_deal_layout)
        public ConstraintLayout flashDealLayout;
        @BindView(R.id.tv_deal_timer)
        public TextView tvFlashDealTimer;

        public ProductViewHolder(View v) {
            super(v);
            // Must run before the styling lines below, because every @BindView field is null until
            // bound.
            ButterKnife.bind(this, v);

            textViewSize.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.product_details_quantity_text));
            // Combining with OR keeps the existing paint flags and adds strike-through, so the old
            // price shows crossed out.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // these AppSession colour values must be valid colour strings such as "#RRGGBB".
            btnAddToCart.setTextColor(Color.parseColor(AppSession.addToCartTextColor));

            ivPlus.setColorFilter(AppSession.qtyColorFilter);
            inMinus.setColorFilter(AppSession.qtyColorFilter);

            tvDealTitle.setTextColor(Color.parseColor(AppSession.dealTitleTextColor));
            AppUtils.getInstance().styleBackground(tvDealTitle, R.id.deal_bg_shape, AppSession.dealTitleBgColor, 0, AppSession.dealTitleBgColor);
            AppUtils.getInstance().styleBackground(btnAddToCart, R.id.add_to_cart_bg_shape, AppSession.addToCartBgColor, 3, AppSession.addToCartBorderColor);
            AppUtils.getInstance().styleBackground(addToCartQtyBg, R.id.add_to_cart_bg_shape, AppSession.addToCartQtyBgColor, 3, AppSession.addToCartQtyBorderColor);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Row taps report the layout position; any exception from the listener is
                        // recorded, not rethrown.
                        itemClickListener.onPageSelected(getLayoutPosition());
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                }
            });

            ivCloseReccomendation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hiding the strip alone would not keep it closed. TemporaryClosed makes
                    // onBindViewHolder skip the strip even after a plus tap sets it visible again;
                    // only the minus handler at quantity 1 clears it.
                    products.get(getLayoutPosition()).setSimiliarProductVisible(false);
                    products.get(getLayoutPosition()).setTemporaryClosed(true);
                    // Rebinding this row is what actually hides the strip group.
                    notifyItemChanged(getLayoutPosition());
                }
            });

            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Product product = products.get(getLayoutPosition());
                        // The strip opens on add only when the session flag and autoOpenSimilar
                        // are both set. The flag is set before cartListener runs, so it is in
                        // place when the row is next bound.
                        if (AppSession.awsRecommendationForListingVisible && autoOpenSimilar && !product.getSimiliarProductVisible()) {
                            product.setSimiliarProductVisible(true);
                        }
                        cartListener.removeItem(getLayoutPosition(), product);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }

                    // Sits outside the try, so the animation runs even when the cart call threw. A
                    // context that is not a CartBadgeActivity throws ClassCastException here.
                    if (((CartBadgeActivity) context).cartCountView != null) {
                        FlyToCartAnimator animator = new FlyToCartAnimator();
                        animator.setActivity((Activity) context);
                        animator.setSourceView(image);
                        animator.setTargetView(((CartBadgeActivity) context).cartCountView);
                        animator.flightDuration = 200;
                        animator.scaleDuration = 400;
                        animator.start();
                    }
                }
            });
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stays 0 when there is no flash deal, so both "startTime < 0" checks below
                    // fail and only the normal deal limit can apply.
                    long startTime = 0;
                    try {
                        Product product = products.get(getLayoutPosition());
                        if (AppSession.awsRecommendationForListingVisible && autoOpenSimilar && !product.getSimiliarProductVisible()) {
                            product.setSimiliarProductVisible(true);
                        }

                        if (product.getFlashDeal() != null) {
                            startTime = AppUtils.getInstance().parseToMillis(product.getFlashDeal().getDealStartTime());
                            // Subtracting the current time makes the value negative once the deal
                            // start has passed. For example, a start 1000 ms ago gives -1000,
                            // which counts as started.
                            startTime -= System.currentTimeMillis();
                        }

                        // Flash deal activated
                        if (startTime < 0 && AppUtils.getInstance().isFlashDealActive(product)) {
                            // With a started, active flash deal, a tap at the per-order limit
                            // returns before reaching cartListener.
                            if (AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getFlashDeal().getMaxPerOrderLimit())) {
                                // Quantity check
                                return;
                            }
                        }

                        // Normal deal activated
                        if (startTime < 0 && AppUtils.getInstance().isFlashDealActive(product)) {
                        } else if (product.getIsDeal() == 1) {
                            // Max Purchase Limit
                            if (AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getMaxPurchaseLimit())) {
                                return;
                            }
                        }

                        // Reached only when no limit check returned. Failures, such as a position
                        // that is no longer in the list, are recorded instead of crashing.
                        cartListener.removeItem(getLayoutPosition(), product);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                }
            });
            inMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Product product = products.get(getLayoutPosition());
                        // When the quantity is 1 before the call, all three recommendation flags
                        // are reset, so a later add opens the strip and fetches it again from
                        // scratch.
                        if (product.getQuantity() == 1) {
                            product.setSimiliarProductVisible(false);
                            product.setAlreadyOpenRecommandtion(false);
                            product.setTemporaryClosed(false);
                        }
                        cartListener.addItem(getLayoutPosition(), product);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                }
            });

            btnNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appConfig.prefs.isLoggedIn()) {
                        // A reminder is sent only when none exists on the server, where a value
                        // of 0 or below means none, and the id is not already in the locally stored
                        // notified set. Both are updated right away, so repeated taps do not send
                        // more requests.
                        if (products.get(getAdapterPosition()).getReminderExist() <= 0 && !appConfig.prefs.getNotifiedProducts().contains("" + products.get(getAdapterPosition()).getId())) {
                            AppUtils.getInstance().requestVendorProduct(products.get(getAdapterPosition()).getVendorProductId(), apiService, context);
                            // Setting this flag before rebinding makes the redraw show the "will
                            // be notified" state straight away.
                            products.get(getAdapterPosition()).setReminderExist(1);
                            appConfig.prefs.addNotifiedProduct("" + products.get(getAdapterPosition()).getId());
                            notifyItemChanged(getAdapterPosition());
                        }
                    } else {
                        // Signed-out users are sent to sign-in instead of sending a request.
                        if (!appConfig.prefs.isLoggedIn())
                            AppUtils.getInstance().goToSignIn(context, appConfig);
                    }
                }
            });
        }
    }

    /**
     * Requests similar products for productId from the current vendor, using 0 when there is no
     * vendor. On a non-empty "data" array, it parses each element into a Product with Gson, caches
     * the list, points the adapter registered in similarAdapters at it and shows the strip. A
     * missing or empty array and every failure callback hide the strip. The caller must register
     * an adapter for productId first, as onBindViewHolder does; otherwise the success path throws
     * NullPointerException at the adapter lookup.
     */
    public final void loadSimilarProducts(final int productId, final ProgressBar p, final RelativeLayout rlHolder, final Group group, final RecyclerView rvSimiliarProduct) {
        this.apiService.getAwsSimilarProducts(appConfig.vendor != null ? appConfig.vendor.getId() : 0, productId, 1).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessObject(JSONObject json) {
                JSONArray jsonArray = null;
                try {
                    // A missing or non-array "data" throws JSONException, which leaves jsonArray
                    // null so the response is handled like an empty one.
                    jsonArray = json.getJSONArray("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray == null || jsonArray.length() == 0) {
                    rlHolder.setVisibility(View.GONE);
                    group.setVisibility(View.GONE);
                } else {
                    ArrayList<Product> productArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element has its own try, so one bad element is recorded and skipped
                        // while the rest are kept. The list can therefore end up shorter, or even
                        // empty, while the strip is still shown.
                        try {
                            Product product = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Product.class);
                            Cart.init(context).withQuantity(product, product.getId());
                            productArrayList.add(product);
                        } catch (Exception e) {
                            CrashReporter.getInstance().recordError(e);
                        }
                    }
                    p.setVisibility(View.GONE);
                    // Cached so later binds build the strip adapter with this list instead of
                    // null.
                    similarProductsByProduct.put(productId, productArrayList);
                    DealsAndSimilarListAdapter apter = similarAdapters.get(productId);
                    apter.products = productArrayList;
                    apter.notifyDataSetChanged();
                    similarAdapters.get(productId).notifyDataSetChanged();
                    // The RecyclerView's current adapter is normally the same similarAdapters
                    // entry that onBindViewHolder set, so this refreshes it again if it was
                    // replaced.
                    if (rvSimiliarProduct.getAdapter() != null) {
                        rvSimiliarProduct.getAdapter().notifyDataSetChanged();
                    }
                    rlHolder.setVisibility(View.VISIBLE);
                    group.setVisibility(View.VISIBLE);

                }
                // The progress bar is hidden on both the empty and the filled paths.
                p.setVisibility(View.GONE);

            }

            @Override
            public void onFailMessage(String failureMessage) {
                // The failure, error and logError callbacks each hide the whole strip and
                // progress. Only onFailMessage and logError record the message.
                p.setVisibility(View.GONE);
                CrashReporter.getInstance().recordError(new Throwable(failureMessage));
                rlHolder.setVisibility(View.GONE);
                group.setVisibility(View.GONE);

            }

            @Override
            public void onErrorMessage(String errorMessage, boolean connectionLost) {
                rlHolder.setVisibility(View.GONE);
                p.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
            }

            @Override
            public void logError(String error) {
                // The base class handling runs first, then the strip is hidden.
                super.logError(error);
                p.setVisibility(View.GONE);
                rlHolder.setVisibility(View.GONE);
                CrashReporter.getInstance().recordError(new Throwable(error));

                group.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Rows are recycled, so each visual state is set explicitly in its branches rather than
     * relying on the view's previous state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        final ProductViewHolder holder = (ProductViewHolder) holder1;
        final Product product = products.get(position);
        String imagePath;


        if (appConfig.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
            // setTextSize(float) uses scaled pixels, so Urdu names show at 16sp and all other
            // locales at 14sp.
            holder.textViewName.setTextSize(16);
        } else {
            holder.textViewName.setTextSize(14);
        }

        // With useImageV2, a null V2 image falls back to the V1 image. Spaces are encoded as %20.
        // A null image becomes "", which then gets the thumbnail host prefixed.
        if (useImageV2) {
            if (product.getImageV2() != null) {
                imagePath = product.getImageV2().replace(" ", "%20");
            } else {
                imagePath = product.getImage() != null ? product.getImage().replace(" ", "%20") : "";
            }
        } else {
            imagePath = product.getImage() != null ? product.getImage().replace(" ", "%20") : "";
        }
        // A path that already starts with "http" is kept as is. Anything else is treated as
        // relative and prefixed with the thumbnail host. For example, "img/a b.png" becomes the
        // host followed by "img/a%20b.png".
        if (!imagePath.startsWith("http")) {
            imagePath = "http://thumbnails.storefront.example/" + imagePath;
        }
        AppUtils.getInstance().loadSliderImage(context, imagePath, holder.image, R.drawable.white, R.drawable.white_big, new ProductImageLoadListener2(this, product, holder));
        // Any non-empty locale other than "en" shows the Urdu name, not only "ur". An empty locale
        // shows the default name.
        if (!appConfig.prefs.getSelectedLocale().isEmpty() && !appConfig.prefs.getSelectedLocale().equalsIgnoreCase("en")) {
            holder.textViewName.setText(product.getUrduName());
        } else {
            holder.textViewName.setText(product.getName());
        }

        // Price display priority is active flash deal first, then normal deal (isDeal 1), then
        // regular price. Each bind posts a new FlashDealTimer on a Handler tied to the current
        // thread's Looper.
        if (AppUtils.getInstance().isFlashDealActive(product)) {
            final Handler handler = new Handler();
            handler.post(new FlashDealTimer(this, holder, handler, product));
        } else if (product.getIsDeal() == 1) {
            holder.flashDealLayout.setVisibility(View.INVISIBLE);
            showDealPrice(holder, product);
        } else {
            holder.flashDealLayout.setVisibility(View.INVISIBLE);
            showRegularPrice(holder, product);
        }


        // Concatenating with "" passes a String. Passing the int itself would make setText treat
        // it as a string resource id.
        holder.textViewQuantity.setText("" + product.getQuantity());
        holder.textViewSize.setText(product.getUnit());

        // A quantity of 0 or less shows the add button. A quantity of 1 hides it with a black
        // minus icon, and 2 or more uses a red one. The vendor-status block below sets the add
        // button's visibility again.
        if (product.getQuantity() <= 0) {
            holder.btnAddToCart.setVisibility(View.VISIBLE);
        } else if (product.getQuantity() == 1) {
            holder.btnAddToCart.setVisibility(View.INVISIBLE);
            holder.inMinus.setImageResource(R.drawable.negative_black);
        } else {
            holder.btnAddToCart.setVisibility(View.INVISIBLE);
            holder.inMinus.setImageResource(R.drawable.negative_red);
        }

        // The feedback form appears only on the last row; with 10 products that is position 9. It
        // is hidden again below when there are no questions.
        if (position == products.size() - 1) {
            holder.feedBackLayout.setVisibility(View.VISIBLE);
        } else {
            holder.feedBackLayout.setVisibility(View.GONE);
        }
        // The strip is shown only when it has been opened and the user has not closed it. A new
        // adapter is built on every bind and registered before any fetch, so loadSimilarProducts
        // finds it. Before the first fetch it is given the cached list, which is null.
        if (product.getSimiliarProductVisible() && !product.getTemporaryClosed()) {
            int productId = product.getId();
            RecyclerView rvSimilarPdt = holder.rvSimiliarProduct;
            DealsAndSimilarListAdapter similarAdapter = new DealsAndSimilarListAdapter(context, similarProductsByProduct.get(productId), new CartQuantityListener(this, productId), new RecommendationClickListener(this, productId), apiService);
            similarAdapters.put(productId, similarAdapter);
            rvSimilarPdt.setHasFixedSize(true);
            LinearLayoutManager recommendationLayoutManager = new LinearLayoutManager(context);
            recommendationLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSimilarPdt.setLayoutManager(recommendationLayoutManager);
            rvSimilarPdt.setAdapter(similarAdapters.get(productId));
            // At quantity 1 the strip is always refetched and marked as opened. At higher
            // quantities a strip already opened is shown from the cache without a request, and one
            // not yet opened is fetched without setting the flag.
            if (product.getQuantity() == 1) {
                loadSimilarProducts(product.getId(), holder.progressBar, holder.rlHlodSimliarProdudct, holder.reccomdationGroup, holder.rvSimiliarProduct);
                product.setAlreadyOpenRecommandtion(true);
            } else {
                if (product.getAlreadyOpenRecommandtion()) {
                    holder.reccomdationGroup.setVisibility(View.VISIBLE);
                    holder.tvSimiliarProduct.setVisibility(View.VISIBLE);
                    holder.rlHlodSimliarProdudct.setVisibility(View.VISIBLE);
                } else {
                    loadSimilarProducts(product.getId(), holder.progressBar, holder.rlHlodSimliarProdudct, holder.reccomdationGroup, holder.rvSimiliarProduct);
                }
            }
        } else {
            // Only the group is hidden here; the holder layout and title keep whatever visibility
            // they had before.
            holder.reccomdationGroup.setVisibility(View.GONE);
        }
        //feedback
        if (feedbackQuestions != null) {
            // A new question adapter with a two-column grid is built on every bind. The
            // feedbackAdapter field ends up pointing at the one from the most recently bound row.
            feedbackAdapter = new FeedbackQuestionAdapter(feedbackQuestions, context, new FeedbackSelectCallback(this, holder));
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
            holder.feedBackRecyclerView.setLayoutManager(mLayoutManager);
            holder.feedBackRecyclerView.setAdapter(feedbackAdapter);
        }
        if (feedbackQuestions == null) {
            holder.feedBackLayout.setVisibility(View.GONE);
        }
        // Set on every row, even rows whose feedback layout is hidden.
        holder.submit.setOnClickListener(new FeedbackSubmitClickListener(this, holder));
        // Vendor status 0 replaces the cart controls with the out-of-stock image and the notify
        // button. The button shows the notified state when the server reminder flag is above 0 or
        // the id is in the local notified set, matching the rule in the notify click handler.
        if (product.getVendor_status() == 0) {
            holder.btnAddToCart.setVisibility(View.GONE);
            holder.inMinus.setVisibility(View.GONE);
            holder.ivPlus.setVisibility(View.GONE);
            holder.ivOutOfStock.setVisibility(View.VISIBLE);
            holder.btnNotify.setVisibility(View.VISIBLE);
            if (product.getReminderExist() > 0 || appConfig.prefs.getNotifiedProducts().contains("" + product.getId())) {
                CommonUtils.setTextFromResource(context, R.string.youWillBeNotified, holder.btnNotify);
                holder.btnNotify.setBackgroundColor(context.getResources().getColor(R.color.product_detail_title_color));
                CommonUtils.setTextColorRes(context, R.color.white, holder.btnNotify);
            } else {
                CommonUtils.setTextFromResource(context, R.string.notify_me_when_available, holder.btnNotify);
                holder.btnNotify.setBackground(context.getResources().getDrawable(R.drawable.btn_shape_bg_add_to_cart));
                CommonUtils.setTextColorRes(context, R.color.black, holder.btnNotify);
            }
        } else {
            // Restores the controls a previous out-of-stock bind of this recycled view may have
            // hidden, using the same add-button rule as above.
            if (product.getQuantity() > 0)
                holder.btnAddToCart.setVisibility(View.INVISIBLE);
            else
                holder.btnAddToCart.setVisibility(View.VISIBLE);
            holder.inMinus.setVisibility(View.VISIBLE);
            holder.ivPlus.setVisibility(View.VISIBLE);
            holder.btnNotify.setVisibility(View.GONE);
            holder.ivOutOfStock.setVisibility(View.GONE);
        }
    }

    public final void showDealPrice(ProductViewHolder holder, Product product) {
        // Milliseconds from now until deal expiry. For example, an expiry 5000 ms ahead gives
        // 5000, so the deal price is shown; an expiry already passed gives 0 or less, so the
        // regular price is shown instead.
        long endTime = AppUtils.getInstance().parseToMillis(product.getDealExpiry()) - System.currentTimeMillis();
        if (endTime > 0) {
            holder.tvDealTitle.setVisibility(View.VISIBLE);
            holder.tvDealTitle.setText(product.getDealTitle());
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            double discountedPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getDealPercentage());
            // The discounted price goes in the main price view, and the product's normal price
            // text goes in the struck-through old price view.
            CommonUtils.setPriceText(discountedPrice, CommonUtils.newBuilder("Rs "), (""), holder.textViewPrice);
            CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), (""), holder.tvOldPrice);
        } else {
            showRegularPrice(holder, product);
        }
    }

    public final void showRegularPrice(ProductViewHolder holder, Product product) {
        // Hides the old price entirely, but keeps the deal title's space (INVISIBLE) so the row
        // layout does not shift.
        CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), (""), holder.textViewPrice);
        holder.tvOldPrice.setVisibility(View.GONE);
        holder.tvDealTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty instead of throwing.
        return products != null ? products.size() : 0;
    }
}
