/*
 * Shows products as cards with price, deal, quantity and reminder controls, and routes taps back
 * to the host screen through the listeners given to the constructor. onCreateViewHolder inflates a
 * row. Its ProductViewHolder binds the views, applies colours from AppSession and attaches the
 * click handlers. onBindViewHolder then fills the row from products at that position, choosing
 * flash-deal, timed-deal or regular pricing and either the cart controls or the notify button. The
 * click handlers read the same list by the holder's current position, so the list must stay in
 * step with the adapter's change notifications. Reminder state is kept both on each Product and in
 * the session's notified-product set.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.ProductListActivity;
import com.selbevan.mart.models.Product;

import java.util.List;

import app.api.ApiService;
import app.listeners.CartBadgeActivity;
import app.listeners2.DealImageLoadListener;
import app.listeners2.FlashDealCountdownTask;
import app.listeners3.PageListener;
import app.listeners3.WishlistListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.FlyToCartAnimator;
import common.util.CommonUtils;

public class DealsAndSimilarListAdapter extends RecyclerView.Adapter<DealsAndSimilarListAdapter.ProductViewHolder> {

    // Activity
    public Context context;
    /**
     * Held by reference and read by position in both binding and click handlers. A null list makes
     * getItemCount report zero rows.
     */
    public List<Product> products;
    /**
     * Receives every cart change from the plus, minus and add-to-cart buttons, each with the row
     * position and the product.
     */
    public WishlistListener cartListener;
    /**
     * Told the row position whenever a whole card is tapped.
     */
    public PageListener clickListener;
    /**
     * Passed through to requestVendorProduct when the user asks for a reminder.
     */
    public ApiService reminderListener;

    public AppSession preferences;

    public DealsAndSimilarListAdapter(Context context, List<Product> products, WishlistListener cartListener, PageListener clickListener, ApiService listener) {
        this.products = products;
        this.context = context;
        this.cartListener = cartListener;
        this.clickListener = clickListener;
        // The session gives access to login state, the selected locale and the stored set of
        // notified product IDs.
        this.preferences = AppSession.initialize(context);
        this.reminderListener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = CommonUtils.inflate(parent, 2131558536, parent, false);
        // Replaces the constructor's context with the parent's. Later bindings, and the casts to
        // activity types in the click handlers, then use the context the RecyclerView lives in.
        context = parent.getContext();
        return new ProductViewHolder(v);
    }

    /**
     * A non-static inner class, so its click handlers can reach products, the listeners and
     * preferences of the enclosing adapter.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_name)
        public TextView textViewName;
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.text_view_price)
        public TextView textViewPrice;
        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.text_view_unit)
        public TextView textViewUnit;
        @BindView(R.id.iv_plus)
        public ImageButton ivPlus;
        @BindView(R.id.iv_minus)
        public ImageButton ivMinus;
        @BindView(R.id.btn_add_to_cart)
        public Button btnAddToCart;
        @BindView(R.id.tv_Quantity)
        public TextView tvQuantity;
        @BindView(R.id.tv_deal_title)
        public TextView tvDealTitle;
        @BindView(R.id.add_to_cart_bg)
        public View addToCartQtyBg;
        @BindView(R.id.btn_notify)
        public Button btnNotify;
        @BindView(R.id.iv_out_of_stock)
        public ImageView ivOutOfStock;
        @BindView(R.id.flash_deal_layout)
        public ConstraintLayout flashDealLayout;
        @BindView(R.id.tv_flash_deal_timer)
        public TextView tvFlashDealTimer;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The strike-through flag is set once at creation. It stays on the view across rebinds
            // of a recycled holder.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Color.parseColor throws IllegalArgumentException if any of these session colour
            // strings is not valid colour text, which would stop the row from being created.
            btnAddToCart.setTextColor(Color.parseColor(AppSession.addToCartTextColor));
            ivPlus.setColorFilter(AppSession.qtyColorFilter);
            ivMinus.setColorFilter(AppSession.qtyColorFilter);
            textViewPrice.setTextColor(Color.parseColor(AppSession.priceTextColor));
            tvDealTitle.setTextColor(Color.parseColor(AppSession.dealTitleTextColor));

            // apply background styles
            AppUtils.getInstance().styleBackground(tvDealTitle, 2131362278, AppSession.dealTitleBgColor, 0, AppSession.dealTitleBgColor);
            AppUtils.getInstance().styleBackground(btnAddToCart, 2131361940, AppSession.addToCartBgColor, 3, AppSession.addToCartBorderColor);
            AppUtils.getInstance().styleBackground(addToCartQtyBg, 2131361940, AppSession.addToCartQtyBgColor, 3, AppSession.addToCartQtyBorderColor);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Exceptions from the listener are recorded with CrashReporter and do not
                        // leave the click handler.
                        clickListener.onPageSelected(getLayoutPosition());
                    } catch (Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }

                }
            });

            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Product product = products.get(getLayoutPosition());
                        // Without a flash deal, remainingTime stays 0, which sends the tap to the
                        // regular-deal limit check below.
                        long remainingTime = 0;
                        if (product.getFlashDeal() != null) {
                            remainingTime = AppUtils.getInstance().parseToMillis(product.getFlashDeal().getDealStartTime()) - System.currentTimeMillis();
                        }
                        // A flash deal whose start time has passed (a start 5000 ms ago gives
                        // -5000) and that is active caps the quantity by its per-order limit. The
                        // next condition is the exact complement of this one, so each tap checks
                        // only one limit.
                        if (remainingTime < 0 && AppUtils.getInstance().isFlashDealActive(product)) {
                            if (AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getFlashDeal().getMaxPerOrderLimit()))
                                return;
                        }
                        if (remainingTime >= 0 || !AppUtils.getInstance().isFlashDealActive(product)) {
                            // Only products flagged as deals (getIsDeal() == 1) are checked
                            // against getMaxPurchaseLimit. Other products go straight to the cart
                            // listener.
                            if (product.getIsDeal() == 1 && AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getMaxPurchaseLimit())) {
                                return;
                            }
                        }

                        // Reached only when no limit check returned early. The cart listener
                        // applies the change for this position.
                        cartListener.removeItem(getLayoutPosition(), product);
                    } catch (Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }
                }
            });

            ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Product product = products.get(getLayoutPosition());
                        // No limit check is made on this button, and the product and position go
                        // straight to the cart listener.
                        cartListener.addItem(getLayoutPosition(), product);
                    } catch (Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }
                }

            });

            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Product product = products.get(getLayoutPosition());
                        cartListener.removeItem(getLayoutPosition(), product);
                    } catch (Exception ex) {
                        CrashReporter.getInstance().recordError(ex);
                    }

                    // Runs even if the cart update above threw. context is cast to
                    // CartBadgeActivity and to Activity, so the adapter must be hosted by such an
                    // activity. The image flies to the badge only when that activity has a
                    // cartCountView.
                    if (((CartBadgeActivity) context).cartCountView != null) {

                        FlyToCartAnimator flyAnimator = new FlyToCartAnimator();
                        flyAnimator.setActivity((Activity) context);
                        flyAnimator.setSourceView(image);
                        flyAnimator.setTargetView(((CartBadgeActivity) context).cartCountView);
                        flyAnimator.flightDuration = 200;
                        flyAnimator.scaleDuration = 400;
                        flyAnimator.start();
                    }
                }
            });

            btnNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Three things must all hold: the user is logged in, the server says no
                    // reminder exists (0 or below), and the product ID is not already in the
                    // locally stored notified set. The local set prevents duplicate requests
                    // before the server value refreshes.
                    if (preferences.prefs.isLoggedIn() && products.get(getAdapterPosition()).getReminderExist() <= 0 && !preferences.prefs.getNotifiedProducts().contains("" + products.get(getAdapterPosition()).getId())) {

                        AppUtils.getInstance().requestVendorProduct(products.get(getAdapterPosition()).getVendorProductId(), reminderListener, context);
                        // The row is marked reminded at once and its ID is stored before
                        // notifyItemChanged. The rebind then shows the reminded button state.
                        products.get(getAdapterPosition()).setReminderExist(1);
                        preferences.prefs.addNotifiedProduct("" + products.get(getAdapterPosition()).getId());
                        notifyItemChanged(getAdapterPosition());
                        // The analytics screen label comes from the host activity type and stays
                        // empty for any other host.
                        String screen = "";
                        if (context instanceof HomeActivity) {
                            screen = "Home Screen";
                        } else if (context instanceof ProductDetailActivity) {
                            screen = "Product Details";
                        } else if (context instanceof ProductListActivity) {
                            screen = "Categories";
                        }
                        AppController.getInstance().trackEvent("User", context.getString(2131886971) + " tap", screen);

                    } else if (!preferences.prefs.isLoggedIn()) {
                        AppUtils.getInstance().goToSignIn(context, preferences);
                    }

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, final int position) {
        Product product = products.get(position);
        String imageUrl = product.getImage();
        // Spaces are percent-encoded, and a path not starting with "http" gets a fixed thumbnail
        // host prefix. For example, "fruit/red apple.jpg" becomes the host plus
        // "fruit/red%20apple.jpg". A full http or https URL keeps only the space encoding.
        imageUrl = imageUrl.replace(" ", "%20");
        if (!imageUrl.startsWith("http")){
            imageUrl = "http://thumbnails.images.example/" + imageUrl;
        }
        // The load listener is given the adapter, product and holder, so it can update this row
        // when the image load finishes.
        AppUtils.getInstance().loadSliderImage(context, imageUrl, holder.image, 2131231277, 2131231270, new DealImageLoadListener(this, product, holder));
        // Any non-empty locale other than "en" (case-insensitive) shows the Urdu name. An empty
        // locale or "en" shows the English name.
        if (!preferences.prefs.getSelectedLocale().isEmpty() && !preferences.prefs.getSelectedLocale().equalsIgnoreCase("en"))
            holder.textViewName.setText(product.getUrduName());
        else
            holder.textViewName.setText(product.getName());

        // Set unit
        holder.textViewUnit.setText(product.getUnit());

        // Handle Flash Deal or Regular Deal or Default Pricing
        if (AppUtils.getInstance().isFlashDealActive(product)) {
            // This branch sets neither the price nor flashDealLayout visibility here. The row is
            // handed to a FlashDealCountdownTask posted on a Handler tied to the current thread's
            // looper, and the task gets the same handler.
            Handler handler = new Handler();
            handler.post(new FlashDealCountdownTask(this, holder, handler, product));
        } else if (product.getIsDeal() == 1) {
            // Regular deal pricing
            holder.flashDealLayout.setVisibility(View.INVISIBLE);
            bindDealPrice(holder, product);
        } else {
            // Default pricing
            holder.flashDealLayout.setVisibility(View.INVISIBLE);
            bindRegularPrice(holder, product);
        }

        // A quantity of 0 or below shows the add-to-cart button. A quantity of 1 hides it and
        // shows one minus icon, and 2 or more shows a different minus icon.
        if (product.getQuantity() <= 0) {
            holder.btnAddToCart.setVisibility(View.VISIBLE);
        } else if (product.getQuantity() == 1) {
            holder.btnAddToCart.setVisibility(View.INVISIBLE);
            holder.ivMinus.setImageResource(2131231224);
        } else {
            holder.btnAddToCart.setVisibility(View.INVISIBLE);
            holder.ivMinus.setImageResource(2131231293);
        }

        holder.tvQuantity.setText(String.valueOf(product.getQuantity()));
        // A vendor_status of 0 overrides the quantity controls set above. The cart buttons are
        // removed (GONE) and the notify button is shown. Its label, background and text colour
        // depend on whether a reminder exists on the product or in the local set.
        if (product.getVendor_status() == 0) {
            holder.btnAddToCart.setVisibility(View.GONE);
            holder.ivMinus.setVisibility(View.GONE);
            holder.ivPlus.setVisibility(View.GONE);
            holder.btnNotify.setVisibility(View.VISIBLE);
            if (product.getReminderExist() > 0 || preferences.prefs.getNotifiedProducts().contains(product.getId() + "")) {
                CommonUtils.setTextFromResource(context, 2131887078, (Button) holder.btnNotify);
                holder.btnNotify.setBackgroundColor(context.getResources().getColor(2131099831));
                CommonUtils.setTextColorRes(context, 2131099832, (Button) holder.btnNotify);
            } else {
                CommonUtils.setTextFromResource(context, 2131886971, (Button) holder.btnNotify);
                holder.btnNotify.setBackground(context.getResources().getDrawable(2131230821));
                CommonUtils.setTextColorRes(context, 2131100026, (Button) holder.btnNotify);
            }
        } else {
            // Every control's visibility is set again in this branch because a recycled holder may
            // still carry the hidden buttons of a row with vendor_status 0.
            if (product.getQuantity() > 0) {
                holder.btnAddToCart.setVisibility(View.INVISIBLE);
            } else {
                holder.btnAddToCart.setVisibility(View.VISIBLE);
            }
            holder.ivMinus.setVisibility(View.VISIBLE);
            holder.ivPlus.setVisibility(View.VISIBLE);
            holder.btnNotify.setVisibility(View.GONE);
            holder.ivOutOfStock.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the normal price, hides the old-price and deal-title views and sets the price colour
     * from a resource. It is also the fallback for an expired timed deal.
     */
    public final void bindRegularPrice(@NonNull ProductViewHolder holder, Product product) {
        CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", holder.textViewPrice);

        holder.tvOldPrice.setVisibility(View.GONE);
        holder.tvDealTitle.setVisibility(View.INVISIBLE);
        CommonUtils.setTextColorRes(context, 2131099686, (TextView) holder.textViewPrice);
    }

    public final void bindDealPrice(@NonNull ProductViewHolder holder, Product product) {
        // With an expiry 10 minutes ahead, remainingTime is 600000 ms and the deal is shown. An
        // expiry at or before now gives 0 or less and regular pricing.
        long remainingTime = AppUtils.getInstance().parseToMillis(product.getDealExpiry()) - System.currentTimeMillis();
        if (remainingTime <= 0) {
            // Deal has expired: fall back to regular pricing
            bindRegularPrice(holder, product);
            return;
        }
        holder.tvOldPrice.setVisibility(View.VISIBLE);
        holder.tvDealTitle.setVisibility(View.VISIBLE);
        holder.tvDealTitle.setText(product.getDealTitle());
        // textViewPrice shows the discounted figure, while tvOldPrice, struck through since the
        // holder was created, shows the product's normal price text.
        double discountedPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getDealPercentage());
        CommonUtils.setPriceText(discountedPrice, CommonUtils.newBuilder("Rs "), "", holder.textViewPrice);
        CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", holder.tvOldPrice);
        // The colour is reset from the session because bindRegularPrice may have set a resource
        // colour on this recycled holder.
        holder.textViewPrice.setTextColor(Color.parseColor(AppSession.priceTextColor));
    }
}
