/*
 * Shows a list of products as cart rows in a RecyclerView. The rows come from the list given to
 * ListAdapter, and diffCallback decides which rows to rebind. Each ProductViewHolder styles its
 * views once when it is created and sends the plus, minus and add-to-cart taps to the cart
 * listener. onBindViewHolder fills the row's name, image, deal or regular price, quantity
 * controls, out-of-stock state, feedback block and a recommendations strip. The strip's data is
 * fetched by loadSimilarProducts and stored in two maps keyed by product id. Both maps are shared
 * across all rows. onBindViewHolder must register a row's adapter in similarAdaptersByProductId
 * before the fetch for that row returns.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.CartBadgeActivity;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners3.PageListener;
import app.listeners3.WishlistListener;
import app.cart.Cart;
import app.listeners2.ComplaintSelectionListener;
import app.listeners2.ComplaintSubmitClickListener;
import app.listeners2.FlashDealTimerTask;
import app.listeners2.ProductImageLoadListener;
import app.listeners2.ProductListCartListener;
import app.listeners2.RecommendationTapListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.FlyToCartAnimator;

import common.util.CommonUtils;
import com.selbevan.mart.R;
import com.selbevan.mart.models.FeedBackQuestions;
import com.selbevan.mart.models.Product;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * getItem reads the adapter's current submitted list. Positions passed to it must be within that
 * list.
 */
public class ProductListAdapterDiffUtils extends ListAdapter<Product, RecyclerView.ViewHolder> {
    public Context context;
    public WishlistListener cartListener;
    /**
     * Holds one horizontal adapter per product id. A new adapter replaces the old entry each time
     * a row with an open recommendations strip binds, and loadSimilarProducts writes its results
     * into whatever entry is current.
     */
    public HashMap< Integer, DealsAndSimilarListAdapter > similarAdaptersByProductId = new HashMap<>();
    public PageListener itemClickListener;
    public AppSession appConfig;
    public Boolean useImageV2;
    public int selectedPosition = -1;
    /**
     * This field is overwritten on every bind where questions exist, so it refers to the adapter
     * of the row bound most recently.
     */
    public FeedbackQuestionAdapter feedbackAdapter;
    public Boolean autoOpenRecommendation = false;
    public ArrayList<FeedBackQuestions> feedBackQuestions;
    /**
     * Caches the recommendation results per product id. A newly built strip adapter is seeded from
     * this map, so a rebind shows items that were already fetched. The value is null until the
     * first fetch for that id succeeds.
     */
    public HashMap<Integer, ArrayList<Product> > similarProductsByProductId = new HashMap<>();
    public ApiService apiService;
    public static final DiffUtil.ItemCallback<Product> diffCallback = new DiffUtil.ItemCallback() {
        // Returns true if both items represent the same product
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {

            // Row identity relies entirely on Product.equals. If equals is not overridden, two
            // fetches of the same product count as different items and the row is removed and
            // inserted again.
            return ((Product) oldItem).equals((Product) newItem);
        }

        // Returns true if two items have the same data
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Product oldProduct = (Product) oldItem;
            Product newProduct = (Product) newItem;
            // Only price, quantity and the deal flag are compared. A change limited to any other
            // field counts as unchanged, so such a row updates only through notifyItemChanged.
            return oldProduct.getPrice() == newProduct.getPrice() &&
                    oldProduct.getQuantity() == newProduct.getQuantity() &&
                    oldProduct.getIsDeal()==newProduct.getIsDeal();
        }
    };

    /**
     * When feedBackQuestions is null the field is left null, and onBindViewHolder then hides the
     * feedback block on every row.
     */
    public ProductListAdapterDiffUtils(Context context , ArrayList<FeedBackQuestions> feedBackQuestions, WishlistListener cartListener, Boolean useImageV2, PageListener itemClickListener, Boolean autoOpenRecommendation) {
        super(diffCallback);
        this.context = context;
        this.cartListener = cartListener;
        this.itemClickListener = itemClickListener;
        this.useImageV2 = useImageV2;
        this.autoOpenRecommendation = autoOpenRecommendation;
        if (feedBackQuestions != null) {
            this.feedBackQuestions = feedBackQuestions;
        }
        // appConfig supplies the preferences that every bind and the notify button read.
        appConfig = AppSession.initialize(context);
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
    }
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.up)
        public ImageButton ivPlus;
        @BindView(R.id.down)
        public ImageButton inMinus;
        @BindView(R.id.quantity)
        public TextView textViewQuantity;

        @BindView(R.id.feedback_layout)
        public LinearLayout feedBackLayout;
        @BindView(R.id.rv_feedback)
        public RecyclerView feedBackRecyclerView;

        @BindView(R.id.feedback)
        public AppCompatEditText feedBackDescription;

        @BindView(R.id.submit)
        public Button submit;

        @BindView(R.id.rlHlodSimliarProdudct)
        public RelativeLayout rlHlodSimliarProdudct;

        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        @BindView(R.id.tvSimiliarProduct)
        public TextView tvSimiliarProduct;

        @BindView(R.id.ivCloseReccomendation)
        public ImageView ivCloseReccomendation;

        @BindView(R.id.rvSimiliarProduct)
        public RecyclerView rvSimiliarProduct;

        @BindView(R.id.reccomdationGroup)
        public Group reccomdationGroup;

        @BindView(R.id.btnNotify)
        public Button btnNotify;

        @BindView(R.id.ivOutOfStock)
        public ImageView ivOutOfStock;


        @BindView(R.id.image)
        public ImageView image;

        @BindView(R.id.name)
        public TextView textViewName;

        @BindView(R.id.size)
        public TextView textViewSize;
        @BindView(R.id.selling_price)
        public TextView textViewPrice;

        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;

        @BindView(R.id.tv_deal_title)
        public TextView tvDealTitle;

        @BindView(R.id.btn_add_cart)
        public Button btnAddToCart;

        @BindView(R.id.add_to_cart_qty_bg)
        public View addToCartQtyBg;

        @BindView(R.id.flashDealLayout)
        public ConstraintLayout flashDealLayout;

        @BindView(R.id.tvFlashDealTimer)
        public TextView tvFlashDealTimer;

        /**
         * ButterKnife.bind has to run first. Every styling call and listener below dereferences
         * the bound fields.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            textViewSize.setTextColor(ContextCompat.getColor(context, 2131099837));
            // OR-ing the flag adds strike-through to the old price and keeps the paint flags that
            // are already set.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Color.parseColor throws IllegalArgumentException if the configured colour string
            // cannot be parsed, so invalid session colours make holder creation fail.
            btnAddToCart.setTextColor(Color.parseColor(AppSession.addToCartTextColor));
            ivPlus.setColorFilter(AppSession.qtyColorFilter);
            inMinus.setColorFilter(AppSession.qtyColorFilter);

            tvDealTitle.setTextColor(Color.parseColor(AppSession.dealTitleTextColor));
            AppUtils.getInstance().styleBackground(tvDealTitle, 2131362278,
                    AppSession.dealTitleBgColor, 0, AppSession.dealTitleBgColor);
            AppUtils.getInstance().styleBackground(btnAddToCart, 2131361940,
                    AppSession.addToCartBgColor, 3, AppSession.addToCartBorderColor);
            AppUtils.getInstance().styleBackground(addToCartQtyBg, 2131361940,
                    AppSession.addToCartQtyBgColor, 3, AppSession.addToCartQtyBorderColor);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        itemClickListener.onPageSelected(getLayoutPosition());
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }

                }
            });
            // The row is hidden only by setting temporaryClosed. onBindViewHolder needs both flags
            // set the right way to show the strip, so the strip stays closed until a minus tap at
            // quantity 1 clears the flag.
            ivCloseReccomendation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOuter().getItem(getLayoutPosition()).setSimiliarProductVisible(false);
                    getOuter().getItem(getLayoutPosition()).setTemporaryClosed(true);
                    getOuter().notifyItemChanged(getLayoutPosition());
                }

            });

            // This may mark the recommendations strip as open, then passes the product to
            // cartListener.removeItem. The fly-to-cart animation sits outside the try, so it runs
            // even if that call fails. It needs the context to be both a CartBadgeActivity and an
            // Activity.
            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Product product = getOuter().getItem(getLayoutPosition());
                        if (AppSession.awsRecommendationForListingVisible && autoOpenRecommendation && !product.getSimiliarProductVisible()) {
                            product.setSimiliarProductVisible(true);
                        }
                        cartListener.removeItem(getLayoutPosition(), product);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                    if (((CartBadgeActivity) context).cartCountView != null) {
                        FlyToCartAnimator flyToCartAnimator = new FlyToCartAnimator();
                        flyToCartAnimator.setActivity((Activity) context);
                        flyToCartAnimator.setSourceView(image);
                        flyToCartAnimator.setTargetView(((CartBadgeActivity) context).cartCountView);
                        flyToCartAnimator.flightDuration = 200;
                        flyToCartAnimator.scaleDuration = 400;
                        flyToCartAnimator.start();
                    }
                }

            });
            // This refuses the increment when a purchase limit is reached. In the checks below,
            // remainingDealTime is the flash deal's start time minus now, and it stays 0 when
            // there is no flash deal.
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Product product = getOuter().getItem(getLayoutPosition());
                        if (AppSession.awsRecommendationForListingVisible && autoOpenRecommendation && !product.getSimiliarProductVisible())
                            product.setSimiliarProductVisible(true);

                        long remainingDealTime = 0;
                        if (product.getFlashDeal() != null) {
                            long dealStartTime = AppUtils.getInstance().parseToMillis(product.getFlashDeal().getDealStartTime());
                            remainingDealTime = dealStartTime - System.currentTimeMillis();
                        }

                        // A flash deal that started 10 seconds ago gives a remainingDealTime of
                        // about minus 10000. If that deal is active and the quantity is at its
                        // per-order limit, the tap does nothing.
                        if (remainingDealTime < 0 && AppUtils.getInstance().isFlashDealActive(product) && AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getFlashDeal().getMaxPerOrderLimit())) {
                            return;
                        }
                        // With no flash deal, remainingDealTime is 0, so the check above fails
                        // because 0 is not below 0. This check then applies the regular deal's
                        // maximum purchase limit whenever the deal flag is 1.
                        if ((remainingDealTime >= 0 || !AppUtils.getInstance().isFlashDealActive(product)) && product.getIsDeal() == 1 && AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getMaxPurchaseLimit())) {
                            return;
                        }
                        cartListener.removeItem(getLayoutPosition(), product);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                }
            });

            inMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Product product = getOuter().getItem(getLayoutPosition());

                        // At quantity 1 this tap empties the row, so the recommendation flags are
                        // reset first. Adding the item again then starts from a closed strip with
                        // no fetch recorded.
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

            // A logged-in user's request is sent only when the product has no reminder and its id
            // is not in the stored notified list. The product is then marked, the id is stored and
            // the row is rebound, so repeated taps do not send the request again. A user who is
            // not logged in is sent to sign-in instead.
            btnNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appConfig.prefs.isLoggedIn()) {
                        if (getOuter().getItem(getAdapterPosition()).getReminderExist() <= 0) {

                            List<String> notifiedProductList = appConfig.prefs.getNotifiedProducts();
                            if (!notifiedProductList.contains("" + getOuter().getItem(getAdapterPosition()).getId())) {

                                AppUtils.getInstance().requestVendorProduct(getOuter().getItem(getAdapterPosition()).getVendorProductId(), apiService, context);
                                getOuter().getItem(getAdapterPosition()).setReminderExist(1);
                                appConfig.prefs.addNotifiedProduct("" + getOuter().getItem(getAdapterPosition()).getId());
                                getOuter().notifyItemChanged(getAdapterPosition());
                            }
                        }
                    } else {
                        if (!appConfig.prefs.isLoggedIn())
                            AppUtils.getInstance().goToSignIn(context, appConfig);
                    }
                }
            });
        }

        /**
         * Gives the anonymous listeners access to the outer adapter's getItem and
         * notifyItemChanged.
         */
        public final ProductListAdapterDiffUtils getOuter() {
            return ProductListAdapterDiffUtils.this;
        }

    }

    /**
     * Requests recommendations for one product without blocking. When no vendor is set, vendor id
     * 0 is sent. Each callback hides the progress bar. Every failure path also hides the holding
     * layout and the group, so a failed fetch leaves no empty strip behind.
     */
    public final void loadSimilarProducts(int productId, ProgressBar progressBar, RelativeLayout holdLayout, Group group, RecyclerView rvSimiliarProduct) {
        apiService.getAwsSimilarProducts(appConfig.vendor != null ? appConfig.vendor.getId() : 0, productId, 1).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String message) {
                super.logError(message);
                progressBar.setVisibility(View.GONE);
                holdLayout.setVisibility(View.GONE);
                CrashReporter.getInstance().recordError(new Throwable(message));
                group.setVisibility(View.GONE);
            }

            @Override
            public void onFailMessage(String message) {
                progressBar.setVisibility(View.GONE);
                CrashReporter.getInstance().recordError(new Throwable(message));
                holdLayout.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
            }

            @Override
            public void onErrorMessage(String message, boolean connectionLost) {
                holdLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
            }

            @Override
            public void onSuccessObject(JSONObject jsonObject) {
                // If the response has no data array, jsonArray stays null and the else branch
                // below hides the strip.
                JSONArray jsonArray = null;
                try {
                    jsonArray = jsonObject.getJSONArray("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray != null && jsonArray.length() != 0) {
                    ArrayList<Product> products = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is parsed on its own. An element that fails is reported and
                        // skipped, and the rest are kept. Each kept product is passed to
                        // Cart.withQuantity with its id before it is added.
                        try {
                            Product product = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Product.class);
                            Cart.init(context).withQuantity(product, product.getId());
                            products.add(product);
                        } catch (Exception e) {
                            CrashReporter.getInstance().recordError(e);
                        }

                    }
                    progressBar.setVisibility(View.GONE);
                    // The results are cached first and then placed into the adapter registered for
                    // this id. That entry must already exist, which onBindViewHolder ensures by
                    // putting it in before starting the fetch.
                    similarProductsByProductId.put(productId, products);
                    similarAdaptersByProductId.get(productId).products = products;
                    similarAdaptersByProductId.get(productId).notifyDataSetChanged();
                    similarAdaptersByProductId.get(productId).notifyDataSetChanged();
                    if (rvSimiliarProduct.getAdapter() != null) {
                        rvSimiliarProduct.getAdapter().notifyDataSetChanged();
                    }

                    holdLayout.setVisibility(View.VISIBLE);
                    group.setVisibility(View.VISIBLE);
                } else {
                    holdLayout.setVisibility(View.GONE);
                    group.setVisibility(View.GONE);

                }

                // Runs on both success branches, so the progress bar never stays visible after a
                // response.
                progressBar.setVisibility(View.GONE);
            }


        });
    }

    /**
     * The product at the given position of the current list, for callers outside the adapter.
     */
    public Product getItemAt(int position) {
        return getItem(position);
    }

    /**
     * Shows the normal price text, hides the struck-through old price and makes the deal title
     * invisible. Using INVISIBLE instead of GONE keeps the title's space so the row layout does
     * not shift.
     */
    public final void bindRegularPrice(ProductViewHolder holder, Product product){
        CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", holder.textViewPrice);
        holder.tvOldPrice.setVisibility(View.GONE);
        holder.tvDealTitle.setVisibility(View.INVISIBLE);
    }
    /**
     * A deal whose expiry time has already passed is shown with the regular price. For example, an
     * expiry one minute ago gives a remainingTime of about minus 60000, which is 0 or less, so
     * bindRegularPrice runs.
     */
    public final void bindDealPrice(ProductViewHolder holder, Product product){

        long dealExpiryTime = AppUtils.getInstance().parseToMillis(product.getDealExpiry());
        long remainingTime = dealExpiryTime - System.currentTimeMillis();
        if(remainingTime <= 0){
            bindRegularPrice(holder, product);
            return;
        }
        holder.tvDealTitle.setVisibility(View.VISIBLE);
        holder.tvDealTitle.setText(product.getDealTitle());
        holder.tvOldPrice.setVisibility(View.VISIBLE);
        double dealPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getDealPercentage());
        // The double is joined to the text directly, so a discounted price of 250.0 is shown as
        // "Rs 250.0". The old-price view then shows the undiscounted price with strike-through.
        holder.textViewPrice.setText("Rs " + dealPrice + "");
        CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", holder.tvOldPrice);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        Product product = getItem(position);

        // The Urdu locale uses a 16 sp name and every other locale uses 14 sp. Both branches set a
        // size so that recycled rows do not keep the previous size.
        if (appConfig.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
            productViewHolder.textViewName.setTextSize(16);
        } else {
            productViewHolder.textViewName.setTextSize(14);
        }
        // When useImageV2 is set, the V2 image is preferred and the plain image is the fallback.
        // Spaces become %20. A path that does not start with http gets the fixed thumbnail base
        // added, so "img/a b.jpg" becomes the base followed by "img/a%20b.jpg".
        String image = "";
        if (useImageV2) {
            if (product.getImageV2() != null)
                image = product.getImageV2().replace(" ", "%20");
            else if (product.getImage() != null)
                image = product.getImage().replace(" ", "%20");
        } else if (product.getImage() != null) {
            image = product.getImage().replace(" ", "%20");
        }
        if (!image.startsWith("http"))
            image = "http://thumbnails.store.example/" + image;
        String finalImage = image;

        AppUtils.getInstance().loadSliderImage(context, finalImage, productViewHolder.image, 2131231277, 2131231270, new ProductImageLoadListener(this, product, productViewHolder));

        // An empty locale or "en" shows the English name. Any other locale shows the Urdu name.
        if (appConfig.prefs.getSelectedLocale().isEmpty() ||
                appConfig.prefs.getSelectedLocale().equalsIgnoreCase("en")) {
            productViewHolder.textViewName.setText(product.getName());
        } else {
            productViewHolder.textViewName.setText(product.getUrduName());
        }


        // An active flash deal posts a FlashDealTimerTask on a new Handler bound to the current
        // thread's looper. In that case neither price method is called here.
        if(AppUtils.getInstance().isFlashDealActive(product)){

            Handler handler = new Handler();
            handler.post(new FlashDealTimerTask(this, productViewHolder, handler, product));
        }else if (product.getIsDeal() == 1) {
            productViewHolder.flashDealLayout.setVisibility(View.INVISIBLE);
            bindDealPrice(productViewHolder, product);
        } else {
            productViewHolder.flashDealLayout.setVisibility(View.INVISIBLE);
            bindRegularPrice(productViewHolder, product);
        }
        productViewHolder.textViewQuantity.setText("" + product.getQuantity());
        productViewHolder.textViewSize.setText(product.getUnit());

        // Quantity 0 or less shows the add-to-cart button. Quantity 1 and higher quantities each
        // set a different minus icon, and both hide the button. The vendor-status block below sets
        // the button's visibility again.
        if(product.getQuantity() <= 0) {
            productViewHolder.btnAddToCart.setVisibility(View.VISIBLE);
        }else if(product.getQuantity() == 1) {
            productViewHolder.btnAddToCart.setVisibility(View.INVISIBLE);
            productViewHolder.inMinus.setImageResource(2131231224);
        }else {
            productViewHolder.btnAddToCart.setVisibility(View.INVISIBLE);
            productViewHolder.inMinus.setImageResource(2131231293);
        }

        // Only the last row of the current list shows the feedback block.
        if (position == getItemCount() - 1) {
            productViewHolder.feedBackLayout.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.feedBackLayout.setVisibility(View.GONE);
        }

        // A new strip adapter is built and registered on every bind, seeded with any cached
        // results for this product id.
        if (product.getSimiliarProductVisible() && !product.getTemporaryClosed()) {
            int productId = product.getId();

            ProductListCartListener productListCartListener = new ProductListCartListener(this, productId);
            DealsAndSimilarListAdapter dealsAndSimilarListAdapter = new DealsAndSimilarListAdapter(context, similarProductsByProductId.get(productId), productListCartListener, new RecommendationTapListener(this, productId),  apiService);
            similarAdaptersByProductId.put(productId, dealsAndSimilarListAdapter);

            productViewHolder.rvSimiliarProduct.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            productViewHolder.rvSimiliarProduct.setLayoutManager(linearLayoutManager);
            productViewHolder.rvSimiliarProduct.setAdapter(similarAdaptersByProductId.get(productId));
            // Quantity 1 always triggers a fetch and records that the strip has been opened. A
            // strip already opened at a higher quantity is shown from the cache without a new
            // request. Otherwise the data is fetched.
            if (product.getQuantity() == 1) {
                loadSimilarProducts(product.getId(), productViewHolder.progressBar, productViewHolder.rlHlodSimliarProdudct, productViewHolder.reccomdationGroup, productViewHolder.rvSimiliarProduct);
                product.setAlreadyOpenRecommandtion(true);
            } else if (product.getAlreadyOpenRecommandtion()) {
                productViewHolder.reccomdationGroup.setVisibility(View.VISIBLE);
                productViewHolder.tvSimiliarProduct.setVisibility(View.VISIBLE);
                productViewHolder.rlHlodSimliarProdudct.setVisibility(View.VISIBLE);
            } else {
                loadSimilarProducts(product.getId(), productViewHolder.progressBar, productViewHolder.rlHlodSimliarProdudct, productViewHolder.reccomdationGroup, productViewHolder.rvSimiliarProduct);
            }
        } else {
            productViewHolder.reccomdationGroup.setVisibility(View.GONE);
        }
        // The feedback questions are laid out in two columns. A new adapter is created for each
        // bind because its selection listener captures this holder.
        if (feedBackQuestions != null) {
            feedbackAdapter = new FeedbackQuestionAdapter(feedBackQuestions, context, new ComplaintSelectionListener(this, productViewHolder));

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            productViewHolder.feedBackRecyclerView.setLayoutManager(gridLayoutManager);
            productViewHolder.feedBackRecyclerView.setAdapter(feedbackAdapter);
        }
        if (feedBackQuestions == null)
            productViewHolder.feedBackLayout.setVisibility(View.GONE);

        productViewHolder.submit.setOnClickListener(new ComplaintSubmitClickListener(this, productViewHolder));
        // Vendor status 0 switches the row to out-of-stock mode, showing the notify button in
        // place of the quantity controls. Both branches set every affected view because holders
        // are reused between products.
        if (product.getVendor_status() == 0) {
            productViewHolder.btnAddToCart.setVisibility(View.GONE);
            productViewHolder.inMinus.setVisibility(View.GONE);
            productViewHolder.ivPlus.setVisibility(View.GONE);
            productViewHolder.ivOutOfStock.setVisibility(View.VISIBLE);
            productViewHolder.btnNotify.setVisibility(View.VISIBLE);
            // Either a reminder on the product or its id in the stored list shows the
            // already-notified text and colours. This matches the two conditions the notify button
            // checks before sending a request.
            if (product.getReminderExist() > 0 || appConfig.prefs.getNotifiedProducts().contains("" + product.getId())) {
                productViewHolder.btnNotify.setText(context.getResources().getString(2131887078));
                productViewHolder.btnNotify.setBackgroundColor(context.getResources().getColor(2131099831));
                productViewHolder.btnNotify.setTextColor(context.getResources().getColor(2131099832));

            } else {
                productViewHolder.btnNotify.setText(context.getResources().getString(2131886971));
                productViewHolder.btnNotify.setBackground(context.getResources().getDrawable(2131230821));
                productViewHolder.btnNotify.setTextColor(context.getResources().getColor(2131100026));
            }
        } else {
            if (product.getQuantity() > 0) {
                productViewHolder.btnAddToCart.setVisibility(View.INVISIBLE);
            } else {
                productViewHolder.btnAddToCart.setVisibility(View.VISIBLE);
            }
            productViewHolder.inMinus.setVisibility(View.VISIBLE);
            productViewHolder.ivPlus.setVisibility(View.VISIBLE);
            productViewHolder.btnNotify.setVisibility(View.GONE);
            productViewHolder.ivOutOfStock.setVisibility(View.GONE);

        }

    }
    /**
     * Every view type inflates the same row layout into a ProductViewHolder. onBindViewHolder
     * depends on this when it casts the holder.
     */
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558832, parent, false);
        return new ProductViewHolder(view);
    }
}
