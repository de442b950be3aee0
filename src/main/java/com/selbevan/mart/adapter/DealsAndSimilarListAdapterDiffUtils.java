/*
 * Displays products in RecyclerView rows with regular, deal or flash-deal pricing, quantity
 * controls, and a notify button for unavailable vendor products. As a ListAdapter it diffs each
 * submitted list with productDiffCallback and reads rows through getItem, while onBindViewHolder
 * sets price, cart and notify views per item. Clicks in ProductViewHolder hand cart changes to the
 * WishlistListener, row taps to the PageListener, and reminder requests to AppUtils with the
 * ApiService callback, recording listener failures via CrashReporter. The context field is shared
 * by all holders and is replaced with the parent's context whenever a holder is created.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.ProductListActivity;
import com.selbevan.mart.models.Product;

import app.listeners.CartBadgeActivity;
import app.listeners2.DealDiffImageLoadListener;
import app.listeners2.DiffFlashDealCountdownTask;
import app.listeners3.PageListener;
import app.listeners3.WishlistListener;
import app.api.ApiService;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.FlyToCartAnimator;
import common.util.CommonUtils;

public class DealsAndSimilarListAdapterDiffUtils
        extends ListAdapter<Product, DealsAndSimilarListAdapterDiffUtils.ProductViewHolder> {

    /**
     * Row identity is decided by Product.equals, and content equality compares only price,
     * quantity and the deal flag, so a new list whose item differs only in other fields, such as
     * name, image or reminder flag, does not rebind that row.
     */
    public static final DiffUtil.ItemCallback<Product> productDiffCallback = new DiffUtil.ItemCallback<Product>() {
        @Override
        public boolean areItemsTheSame(Product oldProduct, Product newProduct) {
            return oldProduct.equals(newProduct);
        }

        @Override
        public boolean areContentsTheSame(Product oldProduct, Product newProduct) {
            return oldProduct.getPrice() == newProduct.getPrice()
                    && oldProduct.getQuantity() == newProduct.getQuantity()
                    && oldProduct.getIsDeal() == newProduct.getIsDeal();
        }
    };

    public WishlistListener productListener;
    public PageListener itemClickListener;
    /**
     * Set in the constructor, then overwritten with the RecyclerView's context in
     * onCreateViewHolder; the add-to-cart handler casts it to CartBadgeActivity and Activity, so
     * it must be both for that tap to complete.
     */
    public Context context;
    public ApiService reminderCallback;
    public AppSession session;

    public DealsAndSimilarListAdapterDiffUtils(Context context, WishlistListener productListener,
                                  PageListener itemClickListener, ApiService reminderCallback) {
        super(productDiffCallback);
        this.context = context;
        this.productListener = productListener;
        this.itemClickListener = itemClickListener;
        // Built once per adapter; its prefs supply login state, the selected locale and the set of
        // products already asked to notify.
        this.session = AppSession.initialize(context);
        this.reminderCallback = reminderCallback;
    }

    /**
     * Non-static inner class, so its listeners read the adapter's getItem, context, session and
     * listeners directly.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        public TextView textViewName;

        @BindView(R.id.img_product)
        public ImageView image;

        @BindView(R.id.tv_product_price)
        public TextView textViewPrice;

        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;

        @BindView(R.id.tv_product_unit)
        public TextView textViewUnit;

        @BindView(R.id.iv_qty_selector_plus)
        public ImageButton ivPlus;

        @BindView(R.id.iv_qty_selector_minus)
        public ImageButton ivMinus;

        @BindView(R.id.btn_qty_add_to_cart)
        public Button btnAddToCart;

        @BindView(R.id.btn_qty_selected)
        public TextView tvQuantity;

        @BindView(R.id.tv_deal_title)
        public TextView tvDealTitle;

        @BindView(R.id.viewAddToCartQtyBg)
        public View addToCartQtyBg;

        @BindView(R.id.btn_notify)
        public Button btnNotify;

        @BindView(R.id.img_out_of_stock)
        public ImageView ivOutOfStock;

        @BindView(R.id.flash_deal_layout)
        public ConstraintLayout flashDealLayout;

        @BindView(R.id.tv_flash_deal_timer)
        public TextView tvFlashDealTimer;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Must run first, because every styling and listener call below uses the fields it
            // fills.
            ButterKnife.bind(this, itemView);
            // Strike-through is set once per holder, so the undiscounted price that bindDealPrice
            // writes here always appears crossed out.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Colors come from static AppSession strings; Color.parseColor throws
            // IllegalArgumentException on a malformed value, which fails holder creation.
            btnAddToCart.setTextColor(Color.parseColor(AppSession.addToCartTextColor));
            ivPlus.setColorFilter(AppSession.qtyColorFilter);
            ivMinus.setColorFilter(AppSession.qtyColorFilter);
            textViewPrice.setTextColor(Color.parseColor(AppSession.priceTextColor));
            tvDealTitle.setTextColor(Color.parseColor(AppSession.dealTitleTextColor));
            AppUtils.getInstance().styleBackground(tvDealTitle, 2131362278, AppSession.dealTitleBgColor, 0, AppSession.dealTitleBgColor);
            AppUtils.getInstance().styleBackground(btnAddToCart, 2131361940, AppSession.addToCartBgColor, 3, AppSession.addToCartBorderColor);
            AppUtils.getInstance().styleBackground(addToCartQtyBg, 2131361940, AppSession.addToCartQtyBgColor, 3, AppSession.addToCartQtyBorderColor);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // The position is the one currently drawn; any listener exception is
                        // recorded instead of crashing the click.
                        itemClickListener.onPageSelected(getLayoutPosition());
                    } catch (Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }
                }
            });

            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Product product = getItem(getLayoutPosition());
                        // Stays 0 without a flash deal, and 0 is not below 0, so the first branch
                        // below short-circuits before getFlashDeal() is dereferenced again.
                        long timeToStart = 0;
                        if (product.getFlashDeal() != null) {
                            // Milliseconds until the flash deal starts; a negative value means it
                            // has started, e.g. a start five minutes ago gives about -300000.
                            timeToStart = AppUtils.getInstance().parseToMillis(product.getFlashDeal().getDealStartTime()) - System.currentTimeMillis();
                        }
                        // Taps are dropped when a limit is reached: a started, active flash deal
                        // checks its per-order limit; otherwise a deal product (isDeal 1) checks
                        // its purchase limit. With no flash deal and isDeal 0, neither check
                        // applies and addItem runs.
                        if (timeToStart < 0 && AppUtils.getInstance().isFlashDealActive(product) &&
                                AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getFlashDeal().getMaxPerOrderLimit())) {
                            // flash deal per-order limit reached
                        }
                        else if (!(timeToStart < 0 && AppUtils.getInstance().isFlashDealActive(product)) &&
                                    product.getIsDeal() == 1 &&
                                AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getMaxPurchaseLimit())) {
                            // deal purchase limit reached
                        }
                        else {
                            productListener.addItem(getLayoutPosition(), product);
                        }
                    } catch(Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }
                }
            });

            ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // This handler does no limit check; the listener receives the row position
                        // and item.
                        Product product = getItem(getLayoutPosition());
                        productListener.removeItem(getLayoutPosition(), product);
                    } catch(Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }
                }
            });

            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context activity = context;
                    try {
                        Product product = getItem(getLayoutPosition());
                        // A failure in addItem is recorded, but the fly-to-cart animation below
                        // still runs.
                        productListener.addItem(getLayoutPosition(), product);
                    } catch (Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }
                    // The animation runs only when the host screen exposes a cart badge view,
                    // flying the row's product image toward it.
                    if (((CartBadgeActivity)context).cartCountView != null) {
                        FlyToCartAnimator p = new FlyToCartAnimator();
                        p.setActivity((Activity)activity);
                        p.setSourceView(image);
                        p.setTargetView(((CartBadgeActivity)context).cartCountView);
                        p.flightDuration = 200;
                        p.scaleDuration = 400;
                        p.start();
                    }
                }
            });

            btnNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to sign-in instead of requesting a reminder.
                    if (session.prefs.isLoggedIn()) {
                        // This handler uses getAdapterPosition, which reflects pending adapter
                        // updates, whereas the cart handlers use the layout position.
                        Product product = getItem(getAdapterPosition());
                        // A reminder is requested only when the product has a reminder flag of 0
                        // or below and its id is not in the stored notified set.
                        if (product.getReminderExist() <= 0 &&
                                !session.prefs.getNotifiedProducts().contains(product.getId())) {
                            AppUtils.getInstance().requestVendorProduct(getItem(getAdapterPosition()).getVendorProductId(), reminderCallback, context);
                            // The flag and stored id are set locally right after the request, so
                            // repeated taps fail the check above without waiting for a response.
                            getItem(getAdapterPosition()).setReminderExist(1);
                            session.prefs.addNotifiedProduct(CommonUtils.newBuilder("").append(getItem(getAdapterPosition()).getId()).toString());
                            // An explicit rebind is needed because the reminder flag is not part
                            // of areContentsTheSame, so no list diff would redraw the button.
                            notifyItemChanged(getAdapterPosition());
                            // The analytics screen name depends on the host activity; any other
                            // host sends an empty name.
                            String screenName = "";
                            if (context instanceof HomeActivity) {
                                screenName = "Home Screen";
                            } else if (context instanceof ProductDetailActivity) {
                                screenName = "Product Details";
                            } else if (context instanceof ProductListActivity) {
                                screenName = "Categories";
                            }
                            AppController.getInstance().trackEvent("User", context.getString(2131886971) + " tap", screenName);
                        }
                    } else if (!session.prefs.isLoggedIn()) {
                        AppUtils.getInstance().goToSignIn(context, session);
                    }
                }
            });
        }
    }

    /**
     * Shows the normal price with an "Rs " prefix. The old price is removed from layout (GONE),
     * the deal title keeps its space (INVISIBLE), and the price color comes from a color resource
     * rather than AppSession.
     */
    public final void bindRegularPrice(ProductViewHolder holder, Product product) {
        CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", holder.textViewPrice);
        holder.tvOldPrice.setVisibility(View.GONE);
        holder.tvDealTitle.setVisibility(View.INVISIBLE);
        CommonUtils.setTextColorRes(context, 2131099686, holder.textViewPrice);
    }

    public final void bindDealPrice(ProductViewHolder holder, Product product) {
        // Holds the milliseconds left until the deal expires; an expiry already past, e.g. 5
        // seconds ago giving -5000, falls back to regular pricing.
        long discount = (AppUtils.getInstance().parseToMillis(product.getDealExpiry())) - (System.currentTimeMillis());
        if (discount <= 0) {
            bindRegularPrice(holder, product);
        } else {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            holder.tvDealTitle.setVisibility(View.VISIBLE);
            holder.tvDealTitle.setText(product.getDealTitle());
            // The discounted price goes in the main price view and the undiscounted product price
            // in the struck-through old-price view.
            double discountedPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getDealPercentage());
            CommonUtils.setPriceText(discountedPrice, CommonUtils.newBuilder("Rs "), "", holder.textViewPrice);
            CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", holder.tvOldPrice);
            holder.textViewPrice.setTextColor(Color.parseColor(AppSession.priceTextColor));
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = CommonUtils.inflate(parent, 2131558536, parent, false);
        // Every new holder overwrites the adapter's context with the parent's, which listeners and
        // binding then use.
        context = parent.getContext();
        ProductViewHolder pvh = new ProductViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        final Product product = getItem(position);

        // Spaces are escaped and relative paths get the thumbnail host prefixed, e.g. "a b.jpg"
        // becomes that host followed by "a%20b.jpg". Anything starting with http, including https,
        // is used as is.
        String url = product.getImage().replace(" ", "%20");
        if (!url.startsWith("http")) {
            url = CommonUtils.concat("http://thumbnails.store.example/", url);
        }

        AppUtils.getInstance().loadSliderImage(context, url, holder.image, 2131231277, 2131231270,
                new DealDiffImageLoadListener(this, product, holder));

        //Load Product Name
        if (!session.prefs.getSelectedLocale().isEmpty() && !session.prefs.getSelectedLocale().equalsIgnoreCase("en")) {
            // Any selected locale other than empty or "en" (case-insensitive) shows the Urdu name.
            holder.textViewName.setText(product.getUrduName());
        } else {
            holder.textViewName.setText(product.getName());
        }

        //Load Product Unit
        holder.textViewUnit.setText(product.getUnit());

        // Load Product Deal Details
        if (AppUtils.getInstance().isFlashDealActive(product)) {
            // A Handler on the binding thread's Looper runs the countdown task. This branch sets
            // neither the price views nor flashDealLayout visibility itself, unlike the two
            // branches below, which hide flashDealLayout.
            final Handler handler = new Handler();
            handler.post(new DiffFlashDealCountdownTask(this, holder, handler, product));
        } else if (product.getIsDeal() == 1) {
            holder.flashDealLayout.setVisibility(View.INVISIBLE);
            bindDealPrice(holder, product);
        } else {
            holder.flashDealLayout.setVisibility(View.INVISIBLE);
            bindRegularPrice(holder, product);
        }

        //Load Add to cart Button
        if (product.getQuantity() <= 0) {
            // A quantity of 0 or less shows the add button; 1 and above hide it to reveal the
            // quantity selector, with the minus icon differing between exactly 1 and more than 1.
            holder.btnAddToCart.setVisibility(View.VISIBLE);
        } else if (product.getQuantity() == 1) {
            holder.btnAddToCart.setVisibility(View.INVISIBLE);
            holder.ivMinus.setImageResource(2131231224);
        } else {
            holder.btnAddToCart.setVisibility(View.INVISIBLE);
            holder.ivMinus.setImageResource(2131231293);
        }
        holder.tvQuantity.setText(String.valueOf(product.getQuantity()));

        //Load Notify Button
        if (product.getVendor_status() == 0) {
            // A vendor_status of 0 swaps every cart control for the notify button; the else branch
            // restores them because a recycled holder may still carry GONE from such a row.
            holder.btnAddToCart.setVisibility(View.GONE);
            holder.ivMinus.setVisibility(View.GONE);
            holder.ivPlus.setVisibility(View.GONE);
            holder.btnNotify.setVisibility(View.VISIBLE);
            // Text and style show whether a reminder can still be requested; here the stored set
            // is checked against the id in string form.
            if (product.getReminderExist() <= 0 &&
                    !session.prefs.getNotifiedProducts().contains(CommonUtils.newBuilder("").append(product.getId()).toString())) {
                CommonUtils.setTextFromResource(context, 2131886971, holder.btnNotify);
                holder.btnNotify.setBackground(context.getResources().getDrawable(2131230821));
                CommonUtils.setTextColorRes(context, 2131100026, holder.btnNotify);
            } else {
                CommonUtils.setTextFromResource(context, 2131887078, holder.btnNotify);
                holder.btnNotify.setBackgroundColor(context.getResources().getColor(2131099831));
                CommonUtils.setTextColorRes(context, 2131099832, holder.btnNotify);
            }
        } else {
            if (product.getQuantity() > 0) {
                holder.btnAddToCart.setVisibility(View.INVISIBLE);
            } else {
                holder.btnAddToCart.setVisibility(View.VISIBLE);
            }
            holder.ivMinus.setVisibility(View.VISIBLE);
            holder.ivPlus.setVisibility(View.VISIBLE);
            holder.btnNotify.setVisibility(View.GONE);
            // ivOutOfStock is only ever hidden in this method.
            holder.ivOutOfStock.setVisibility(View.GONE);
        }
    }
}
