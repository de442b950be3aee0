/*
 * Renders the cart as one RecyclerView list built from a List of plain Objects, choosing the row
 * kind by runtime type. String entries become section headers or, for the exact text ViewAll, a
 * view-all row. Product entries become product rows with price and quantity controls when active
 * and name-and-image rows otherwise, and a CartFooter entry becomes the totals footer. Every user
 * action is forwarded to the Context given to the constructor, which must implement all the
 * listener interfaces declared at the end. Product holders are collected in a shared list that a
 * self-reposting Runnable walks every second to refresh deal countdowns, and the footer's
 * promo-input state lives on the adapter.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.CartFooter;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.models.SubscriptionPlanModel;

import app.listeners2.CartItemsDialogDismissListener;
import app.listeners3.WishlistListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;
import common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CartItemsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row source, read by position on every bind and click. Entries are told apart only with
     * instanceof, and getItemCount treats a null list as empty.
     */
    public List<Object> items;
    public Context context;
    public WishlistListener cartListener;
    public ViewAllListener viewAllListener;
    public ClearListener clearListener;
    public PromoListener promoListener;
    public PromoNoteListener promoNoteListener;
    public CreditListener creditListener;
    public MembershipListener membershipListener;
    public TimerListener timerListener;
    /**
     * Session object from AppSession.initialize. Its prefs supply the locale, login and
     * wallet-credit flags, and its customer and subscriptionPlans feed the footer.
     */
    public AppSession preferences;
    /**
     * Whether the promo code input is open. togglePromo flips it and FooterViewHolder.bind reads
     * it when no code is applied, so the state outlives holder recycling.
     */
    public boolean promoExpanded = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter. The
     * adapter must therefore be built on a thread with a Looper, and timer ticks run on that same
     * thread.
     */
    public Handler handler = new Handler();

    // Holders whose timers are refreshed every second
    public final List<ProductViewHolder> holders;

    /**
     * Refreshes every registered product holder, then schedules itself again 1000 ms later, so
     * once posted it keeps ticking until its callbacks are removed from handler. Each separate
     * post starts its own chain, so posting it twice would refresh twice per second. The loop
     * holds the same holders lock that onCreateViewHolder takes when adding a holder.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (holders) {
                for (ProductViewHolder holder : holders) {
                    // getLayoutPosition is RecyclerView.NO_POSITION (-1) for a holder that is not
                    // laid out, and the bounds check in updateTimer skips it.
                    holder.updateTimer(holder.getLayoutPosition());
                }
                handler.postDelayed(timerRunnable, 1000);
            }
        }
    };

    /**
     * Casts the same context to each of the eight listener types, so a Context lacking any one of
     * them throws ClassCastException here. As a result, every listener field is non-null whenever
     * context is non-null.
     */
    public CartItemsListAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
        this.cartListener = (WishlistListener) context;
        this.viewAllListener = (ViewAllListener) context;
        this.clearListener = (ClearListener) context;
        this.promoListener = (PromoListener) context;
        this.promoNoteListener = (PromoNoteListener) context;
        this.creditListener = (CreditListener) context;
        this.membershipListener = (MembershipListener) context;
        this.timerListener = (TimerListener) context;

        preferences = AppSession.initialize(context);
        // holders is assigned last, but timerRunnable reads it only when it runs, which cannot
        // happen before construction ends.
        holders = new java.util.ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Maps each entry to a view type. CartFooter is 3, the String ViewAll is 4, any other String
     * is 0, an active Product is 1, an inactive Product is 2, and anything else falls back to 1.
     * onCreateViewHolder and onBindViewHolder depend on these exact numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof CartFooter)
            return 3;
        if (items.get(position) instanceof String) {
            if (items.get(position).equals("ViewAll"))
                return 4;
            return 0;
        }
        if ((items.get(position) instanceof Product)) {
            if (((Product) items.get(position)).isActive()) {
                return 1;
            }
            return 2;
        }

        // An entry of any other type gets a product row. Binding it then fails the Product cast,
        // which onBindViewHolder catches and records.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Type 4 has no branch because ViewAllViewHolder has no bind method; its click
            // listener is set once in its constructor.
            int itemType = getItemViewType(position);
            if (itemType == 0) {
                ((HeaderViewHolder) holder).bind(position);
            } else if (itemType == 3) {
                ((FooterViewHolder) holder).bind(position);
            } else if (itemType == 2) {
                ((UnavailableViewHolder) holder).bind(position);
            } else if (itemType == 1) {
                ((ProductViewHolder) holder).bind(position);
            }
        } catch (Exception ex) {
            // Any failure while binding, such as a null image or an unexpected entry type, is
            // recorded and swallowed. The row then keeps whatever a previous bind of that recycled
            // holder left on screen.
            CrashReporter.getInstance().recordError(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A product holder is inflated and registered in holders on every call, whatever viewType
        // is. For types 0, 2, 3 and 4 it is not returned, so it is never laid out; its
        // getLayoutPosition stays -1 and updateTimer ignores it.
        View view = CommonUtils.inflate(parent, 2131558832, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        synchronized (holders) {
            holders.add(viewHolder);
        }
        if (viewType == 0) {
            view = CommonUtils.inflate(parent, 2131558489, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 2) {
            view = CommonUtils.inflate(parent, 2131558491, parent, false);
            return new UnavailableViewHolder(view);
        } else if (viewType == 3) {
            view = CommonUtils.inflate(parent, 2131558488, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == 4) {
            view = CommonUtils.inflate(parent, 2131558490, parent, false);
            return new CartItemsListAdapter.ViewAllViewHolder(view);
        }
        // Type 1, and any number not handled above, gets the product holder that is already
        // registered for timer updates.
        return viewHolder;
    }

    /**
     * Row for an active cart product. It shows name, image, unit, quantity and one of three price
     * displays (regular, deal or flash deal), and timerRunnable refreshes it every second through
     * updateTimer.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.textViewName)
        public TextView textViewName;
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.textViewSize)
        public TextView textViewSize;
        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;
        @BindView(R.id.textViewOldPrice)
        public TextView textViewOldPrice;
        @BindView(R.id.ivPlus)
        public ImageButton ivPlus;
        @BindView(R.id.ivMinus)
        public ImageButton ivMinus;
        @BindView(R.id.textViewQuantity)
        public TextView textViewQuantity;
        @BindView(R.id.tvDealTitle)
        public TextView tvDealTitle;
        @BindView(R.id.btnAddToCart)
        public Button btnAddToCart;
        @BindView(R.id.tvDealExpiry)
        public TextView tvDealExpiry;
        @BindView(R.id.ivForward)
        public ImageButton ivForward;
        @BindView(R.id.addToCartQtyBg)
        public View addToCartQtyBg;
        @BindView(R.id.feedBackLayout)
        public LinearLayout feedBackLayout;

        @BindView(R.id.flashDealLayout)
        public ConstraintLayout flashDealLayout;
        @BindView(R.id.tvFlashDealTimer)
        public TextView tvFlashDealTimer;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Paint flags persist on the view, so the strike-through is set once per holder
            // instead of on every bind.
            textViewOldPrice.setPaintFlags(textViewOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Colors come from AppSession statics. Color.parseColor throws
            // IllegalArgumentException for text it cannot parse, which would fail holder creation.
            btnAddToCart.setTextColor(Color.parseColor(AppSession.addToCartTextColor));
            ivPlus.setColorFilter(AppSession.qtyColorFilter);
            ivMinus.setColorFilter(AppSession.qtyColorFilter);
            tvDealTitle.setTextColor(Color.parseColor(AppSession.dealTitleTextColor));

            // Backgrounds are styled once per holder with AppSession colors; bind never restyles
            // them.
            AppUtils.getInstance().styleBackground(tvDealTitle, 2131362278, AppSession.dealTitleBgColor, 0, AppSession.dealTitleBgColor);

            AppUtils.getInstance().styleBackground(btnAddToCart, 2131361940, AppSession.addToCartBgColor, 3, AppSession.addToCartBorderColor);
            AppUtils.getInstance().styleBackground(addToCartQtyBg, 2131361940, AppSession.addToCartQtyBgColor, 3, AppSession.addToCartQtyBorderColor);

            // The plus button checks purchase caps, then calls cartListener.removeItem with the
            // row position and product. A flash deal that has started and that isFlashDealActive
            // reports as active uses its per-order limit. Otherwise a product with isDeal 1 uses
            // its max purchase limit, and other products have no cap here. When
            // isQuantityLimitReached returns true, the click does nothing further.
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Log.d("onPlusClick", "click");

                        Product product = (Product) items.get(getLayoutPosition());
                        // Stays 0 when there is no flash deal, which fails the strict
                        // less-than-zero test below and sends the product to the deal-limit
                        // branch. Example: a deal that started 5000 ms ago gives -5000, so an
                        // active flash deal is checked against its per-order limit.
                        long timeTillStart = 0;
                        if (product.getFlashDeal() != null) {
                            long dealStartTime = AppUtils.getInstance().parseToMillis(product.getFlashDeal().getDealStartTime());
                            timeTillStart = dealStartTime - System.currentTimeMillis();
                        }
                        if (timeTillStart < 0 && AppUtils.getInstance().isFlashDealActive(product)) {
                            if (AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getFlashDeal().getMaxPerOrderLimit())) {
                                return;
                            }
                        } else {

                            if (timeTillStart >= 0 || !AppUtils.getInstance().isFlashDealActive(product)) {
                                if (product.getIsDeal() == 1) {
                                    if (AppUtils.getInstance().isQuantityLimitReached(context, product.getQuantity(), product.getMaxPurchaseLimit())) {
                                        return;
                                    }
                                }
                            }

                        }
                        if (!AppUtils.getInstance().isFlashDealActive(product)) {

                        }
                        cartListener.removeItem(getLayoutPosition(), product);

                    } catch (Exception e) {
                        Log.d("onPlusClick", "" + e.getMessage());
                        CrashReporter.getInstance().recordError(e);
                    }

                }
            });
            // The minus button forwards straight to cartListener.addItem with the row position and
            // product, with no limit checks.
            ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {


                        // The position is read at click time, so the item matches the current
                        // layout after insertions or removals.
                        Product product = (Product) items.get(getLayoutPosition());
                        cartListener.addItem(getLayoutPosition(), product);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordError(e);
                    }


                }
            });
        }

        /**
         * Fills the row from the Product at position. A null getImage or a failing helper throws,
         * and onBindViewHolder catches it.
         */
        public void bind(int position) {
            Product product = (Product) items.get(position);
            // Spaces become %20, and a path not starting with http gets the fixed thumbnail host
            // prefixed. A non-null getImageV2 replaces that result entirely and is prefixed the
            // same way below, only if it does not start with http.
            String imageUrl = product.getImage().replace(" ", "%20");
            if (!imageUrl.equals("")) {
                if (!imageUrl.startsWith("http")) {
                    imageUrl = CommonUtils.concat("http://thumbnails.store.example/", imageUrl);
                }
            }
            if (product.getImageV2() != null) {
                imageUrl = product.getImageV2().replace(" ", "%20");
            }

            String url = imageUrl;
            if (!imageUrl.startsWith("http")) {
                url = CommonUtils.concat("http://thumbnails.store.example/", url);
            }
            AppUtils.getInstance().loadImage(context, url, image, 2131231277, 2131231270);

            // An empty stored locale or en (in any case) shows getName; every other locale shows
            // getUrduName.
            if (preferences.prefs.getSelectedLocale().isEmpty() || preferences.prefs.getSelectedLocale().equalsIgnoreCase("en")) {
                textViewName.setText(product.getName());
            } else {
                textViewName.setText(product.getUrduName());
            }


            // Price display priority is an active flash deal, then a regular deal (isDeal 1), then
            // the plain price. Each branch sets the price, old price and deal label visibility
            // itself.
            if (product.getFlashDeal() != null && AppUtils.getInstance().isFlashDealActive(product)) {
                showFlashDeal(product);
            } else if (product.getIsDeal() == 1) {
                showDealPrice(product);
            } else {
                showRegularPrice(product);
            }

            ivForward.setVisibility(View.GONE);
            textViewQuantity.setText(product.getQuantity() + "");
            textViewSize.setText(product.getUnit());

            // A quantity of 0 or less shows the add button. At 1 and above the button is hidden
            // with INVISIBLE, so its layout space is kept, and the minus icon differs between
            // exactly 1 and more than 1.
            if (product.getQuantity() <= 0) {
                btnAddToCart.setVisibility(View.VISIBLE);
            } else if (product.getQuantity() == 1) {
                btnAddToCart.setVisibility(View.INVISIBLE);
                ivMinus.setImageResource(2131231224);
            } else {
                btnAddToCart.setVisibility(View.INVISIBLE);
                ivMinus.setImageResource(2131231293);
            }
            feedBackLayout.setVisibility(View.GONE);
        }

        /**
         * Used directly and as the fallback for expired deals. It hides the old price, deal title
         * and expiry views so a recycled holder shows no stale deal text.
         */
        public final void showRegularPrice(Product product) {
            CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", textViewPrice);
            textViewOldPrice.setVisibility(View.GONE);
            tvDealTitle.setVisibility(View.INVISIBLE);
            tvDealExpiry.setVisibility(View.INVISIBLE);
        }

        public final void showDealPrice(Product product) {
            // Converts the deal expiry to milliseconds remaining; an expiry at or before now falls
            // back to the regular price.
            long timeTillExpiry = AppUtils.getInstance().parseToMillis(product.getDealExpiry());
            timeTillExpiry = timeTillExpiry - System.currentTimeMillis();

            // If the deal has expired show regular price
            if (timeTillExpiry <= 0) {
                showRegularPrice(product);
                return;
            }

            // Show deal price
            // If 24 hours or less remain show timer
            if (timeTillExpiry <= 86400000) {
                tvDealExpiry.setVisibility(View.VISIBLE);
                // Splits the remainder into hours, minutes and seconds by subtracting whole larger
                // units. For example, 3723000 ms gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3720
                // = 3 seconds, shown as 01:02:03. Above 24 hours nothing is written, and
                // tvDealExpiry keeps its previous visibility and text.
                String timerString = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(timeTillExpiry),

                        TimeUnit.MILLISECONDS.toMinutes(timeTillExpiry) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeTillExpiry)),

                        TimeUnit.MILLISECONDS.toSeconds(timeTillExpiry) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeTillExpiry)));

                tvDealExpiry.setText(timerString);
            }

            tvDealTitle.setVisibility(View.VISIBLE);
            tvDealTitle.setText(product.getDealTitle());
            textViewOldPrice.setVisibility(View.VISIBLE);

            // The shown price is the product price reduced by getDealPercentage through
            // calculateDiscountedPrice. The struck-through old price shows the product's normal
            // price text.
            double discountedPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getDealPercentage());
            CommonUtils.setPriceText(discountedPrice, CommonUtils.newBuilder("Rs "), "", textViewPrice);
            CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", textViewOldPrice);

        }

        /**
         * Draws the flash deal state from two countdowns, to the deal start and to the deal end,
         * both in milliseconds from now. The layout is hidden first and shown again only when a
         * countdown applies, so a deal that has ended leaves it hidden.
         */
        public final void showFlashDeal(Product product) {
            long timeTillStart = CommonUtils.flashDealStartMillis(product, AppUtils.getInstance());
            timeTillStart = timeTillStart - System.currentTimeMillis();


            long timeTillEnd = CommonUtils.flashDealEndMillis(product, AppUtils.getInstance());
            timeTillEnd = timeTillEnd - System.currentTimeMillis();
            flashDealLayout.setVisibility(View.INVISIBLE);
            // Sets the base price for any deal that has started or has not yet ended. For a
            // running deal, the flash discount further down replaces this price.
            if (timeTillStart <= 0 || timeTillEnd >= 0) {
                if (product.getIsDeal() == 1) {
                    showDealPrice(product);
                } else {
                    showRegularPrice(product);
                }
            }
            // The ends-in branch shows HH:MM:SS after the label text when under one whole day is
            // left, and otherwise the end date reformatted from yyyy-MM-dd to MMM dd. Example: 5
            // hours left gives toDays 0 and a clock, while 50 hours gives 2 and a date.
            if (timeTillEnd >= 0) {
                flashDealLayout.setVisibility(View.VISIBLE);
                long timerNumDays = TimeUnit.MILLISECONDS.toDays(timeTillEnd);
                tvDealExpiry.setVisibility(View.VISIBLE);
                if (timerNumDays <= 0) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(timeTillEnd),

                            TimeUnit.MILLISECONDS.toMinutes(timeTillEnd) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeTillEnd)),

                            TimeUnit.MILLISECONDS.toSeconds(timeTillEnd) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeTillEnd)));

                    tvFlashDealTimer.setText(CommonUtils.buildLabel(context, 2131886417, new StringBuilder(), " ", timerString));

                } else {
                    String dateStr = AppUtils.getInstance().reformatDate(product.getFlashDeal().getDealEndTime(), "yyyy-MM-dd", "MMM dd");
                    tvFlashDealTimer.setText(CommonUtils.buildLabel(context, 2131886418, new StringBuilder(), " ", dateStr));
                }
                //Starts in
            } else if (timeTillStart >= 0) {
                // Reached only when the end has already passed and the start is still ahead; the
                // label uses the same day-count choice as the branch above.
                flashDealLayout.setVisibility(View.VISIBLE);
                long timerNumDays = TimeUnit.MILLISECONDS.toDays(timeTillStart);
                if (timerNumDays <= 0) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(timeTillStart),

                            TimeUnit.MILLISECONDS.toMinutes(timeTillStart) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeTillStart)),

                            TimeUnit.MILLISECONDS.toSeconds(timeTillStart) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeTillStart)));

                    tvFlashDealTimer.setText(CommonUtils.buildLabel(context, 2131886417, new StringBuilder(), " ", timerString));

                } else {
                    String dateStr = AppUtils.getInstance().reformatDate(product.getFlashDeal().getDealEndTime(), "yyyy-MM-dd", "MMM dd");
                    tvFlashDealTimer.setText(CommonUtils.buildLabel(context, 2131886418, new StringBuilder(), " ", dateStr));
                }

            }
            // While the deal runs, the flash-deal discount is applied to the price.
            if (timeTillStart <= 0 && timeTillEnd > 0) {
                // This needs strictly positive time to the end, so at exactly 0 ms left the
                // countdown still shows but the discounted price does not. When it runs, it
                // overrides the price set by the earlier branch.
                tvDealTitle.setVisibility(View.VISIBLE);
                tvDealTitle.setText(product.getFlashDeal().getTitle());
                textViewOldPrice.setVisibility(View.VISIBLE);

                double discountedPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getFlashDeal().getDealPercentage());
                CommonUtils.setPriceText(discountedPrice, CommonUtils.newBuilder("Rs "), "", textViewPrice);
                CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", textViewOldPrice);
            }
        }

        /**
         * Removes pending runs of the shared timerRunnable from the adapter's handler, which stops
         * ticks for every product row and not only this one. It also hides this row's flash deal
         * layout; failures are only logged.
         */
        public void stopTimer() {
            try {
                if (handler != null) {
                    handler.removeCallbacks(timerRunnable);
                    flashDealLayout.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ex) {
                Log.d("timerExceptiom", ex.getMessage());
            }

        }

        /**
         * Called for each registered holder on every tick with its current layout position. The
         * bounds and instanceof checks drop detached holders (-1), positions past a shrunken list
         * and rows that are not products.
         */
        public void updateTimer(int position) {
            if (position > -1 && position < items.size() && items.get(position) instanceof Product) {
                Product product = (Product) items.get(position);
                // An active flash deal is redrawn on every tick, and a regular deal is redrawn and
                // then stops the timer. A plain product stops the timer and asks RecyclerView to
                // rebind this position, with the product as payload.
                if (AppUtils.getInstance().isFlashDealActive(product)) {
                    showFlashDeal(product);
                } else if (product.getIsDeal() == 1) {
                    showDealPrice(product);
                    stopTimer();
                } else {
                    stopTimer();
                    notifyItemChanged(position, product);
                }

                if (product.getFlashDeal() != null) {
                    long timeTillStart = CommonUtils.flashDealStartMillis(product, AppUtils.getInstance());
                    timeTillStart = timeTillStart - System.currentTimeMillis();
                    // Fires onTimerExpired when the start time was crossed within the last second.
                    // Ticks come at least 1000 ms apart, so at most one tick per holder falls in
                    // the window (-1000, 0]. Example: with the start at T, a tick at T+400 gives
                    // -400 and fires, and the next tick at T+1400 gives -1400 and does not. A tick
                    // delayed past the window misses the event.
                    if (timeTillStart <= 0 && timeTillStart > -1000)
                        timerListener.onTimerExpired();

                    long timeTillEnd = CommonUtils.flashDealEndMillis(product, AppUtils.getInstance());
                    timeTillEnd = timeTillEnd - System.currentTimeMillis();
                    // Applies the same one-second window to the deal end.
                    if (timeTillEnd <= 0 && timeTillEnd > -1000)
                        timerListener.onTimerExpired();
                }
            }
        }
    }

    /**
     * Section title row for String entries; its clear action goes to clearListener.onClearCart.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvClear)
        public TextView tvClear;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            try {
                // Font loading failures are ignored, and the layout's default typeface stays.
                tvTitle.setTypeface(ResourcesCompat.getFont(context, 2131296264));
                tvClear.setTypeface(ResourcesCompat.getFont(context, 2131296262));
            } catch (Exception e) {
            }
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clearListener != null) {
                        clearListener.onClearCart();
                    }

                }
            });
        }

        public void bind(int position) {
            // tvClear is shown only when the header text equals one specific string resource, so
            // only that section offers clearing the cart.
            if (items.get(position).equals(context.getResources().getString(2131887176))) {
                tvClear.setVisibility(View.VISIBLE);
            } else {
                tvClear.setVisibility(View.GONE);
            }
            // The cast holds because type 0 is assigned only to String entries.
            tvTitle.setText((String) items.get(position));
        }
    }

    /**
     * Totals row bound from the CartFooter entry, showing subtotal, delivery, wallet credit, promo
     * code and a subscription plan offer. Its listeners report promo, credit, membership and terms
     * actions.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLblSubTotal)
        public TextView tvLblSubTotal;
        @BindView(R.id.tvPromoDiscount)
        public TextView tvPromoDiscount;
        @BindView(R.id.ivInforamtionIcon)
        public ImageView ivInforamtionIcon;
        @BindView(R.id.tvTermsAndConditionsLabe)
        public TextView tvTermsAndConditionsLabe;
        @BindView(R.id.tvSubTotal)
        public TextView tvSubTotal;
        @BindView(R.id.tvLblPromoCode)
        public TextView tvLblPromoCode;
        @BindView(R.id.tvPromoCode)
        public TextView tvPromoCode;
        @BindView(R.id.tvPromotionNote)
        public TextView tvPromotionNote;
        @BindView(R.id.tvLblDeliveryCharges)
        public TextView tvLblDeliveryCharges;
        @BindView(R.id.tvDeliveryCharges)
        public TextView tvDeliveryCharges;
        @BindView(R.id.tvLblFreeDelivery)
        public TextView tvLblFreeDelivery;
        @BindView(R.id.tvLblTotalAmount)
        public TextView tvLblTotalAmount;
        @BindView(R.id.tvTotalAmount)
        public TextView tvTotalAmount;
        @BindView(R.id.ivArrowDown)
        public ImageView ivArrowDown;
        @BindView(R.id.clFooter)
        public ConstraintLayout clFooter;
        @BindView(R.id.btnApplyPromo)
        public Button btnApplyPromo;
        @BindView(R.id.etPromoCode)
        public EditText etPromoCode;
        @BindView(R.id.promoView)
        public View promoView;
        @BindView(R.id.tvWalletAmount)
        public TextView tvWalletAmount;
        @BindView(R.id.tvWalletAmountRight)
        public TextView tvWalletAmountRight;
        @BindView(R.id.tvLblUseCredit)
        public TextView tvLblUseCredit;
        @BindView(R.id.switchUseCredit)
        public SwitchCompat switchUseCredit;
        @BindView(R.id.walletGroup)
        public Group walletGroup;
        @BindView(R.id.switchGroup)
        public Group switchGroup;

        @BindView(R.id.textViewDuration)
        public TextView textViewDuration;
        @BindView(R.id.textViewSubPrice)
        public TextView textViewSubPrice;
        @BindView(R.id.btnAdd)
        public Button btnAdd;
        @BindView(R.id.mebershipView)
        public View mebershipView;
        @BindView(R.id.tvActualPrice)
        public TextView tvActualPrice;
        @BindView(R.id.grpSubscriptionPlan)
        public Group grpSubscriptionPlan;
        @BindView(R.id.mSubScbgView)
        public View mSubScbgView;

        @BindView(R.id.tvLblSaveCharges)
        public TextView tvLblSaveCharges;
        @BindView(R.id.llTermsAndConditions)
        public LinearLayout llTermsAndConditions;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ivArrowDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePromo(FooterViewHolder.this);

                }
            });
            switchUseCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The callback fires only when the new checked state differs from the stored
                    // preference. As a result, the setChecked call in bind, which restores the
                    // stored value, does not report a toggle.
                    if (creditListener != null) {
                        if (preferences.prefs.useWalletCredit() != isChecked) {
                            creditListener.onCreditToggled(isChecked);
                        }
                    }


                }
            });
            btnApplyPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty code gets an inline error. Otherwise the code is saved on the
                    // CartFooter at this holder's position before onApplyPromo is called with
                    // applied true, so a later bind sees it.
                    if (TextUtils.isEmpty(etPromoCode.getText().toString())) {
                        etPromoCode.setError(context.getResources().getString(2131887047));
                    } else if (promoListener != null) {
                        CartFooter cartFooter = (CartFooter) items.get(getLayoutPosition());
                        cartFooter.setPromoCode(etPromoCode.getText().toString());
                        promoListener.onApplyPromo(etPromoCode.getText().toString(), true);
                    }

                }
            });
            promoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the footer as the last list entry. With a code already applied the tap
                    // opens the promotion note; with none it toggles the input.
                    CartFooter cartFooter = (CartFooter) items.get(items.size() - 1);
                    if (!cartFooter.getPromoCode().isEmpty()) {
                        if (promoNoteListener != null) {
                            promoNoteListener.onPromoNoteClick();
                        }
                    } else {
                        togglePromo(FooterViewHolder.this);
                    }

                }
            });
            mebershipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    membershipListener.onMembershipClick();
                }
            });

            llTermsAndConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a message dialog built from three string resources, with a
                    // CartItemsDialogDismissListener wrapping this holder and both trailing flags
                    // false.
                    DialogHelper.getInstance().showMessageDialog(context, context.getResources().getString(2131887144), context.getResources().getString(2131887061), context.getResources().getString(2131886163), new CartItemsDialogDismissListener(FooterViewHolder.this), false, false);
                }
            });

        }

        // Expands or collapses the promo code input when promos are enabled
        public static void togglePromo(FooterViewHolder holder) {
            // Visibilities are computed from the old flag before it flips. Example: with
            // promoExpanded false, the input and apply button become visible, the arrow switches
            // icon and the flag becomes true; a second tap reverses all of it. Users who are not
            // logged in get onPromoDisabled instead, and the flag is left untouched.
            if (holder.adapter().preferences.prefs.isLoggedIn()) {
                holder.etPromoCode.setVisibility(holder.adapter().promoExpanded ? View.GONE : View.VISIBLE);
                holder.btnApplyPromo.setVisibility(holder.adapter().promoExpanded ? View.GONE : View.VISIBLE);
                holder.ivArrowDown.setImageResource(holder.adapter().promoExpanded ? 2131231215 : 2131231219);

                CartItemsListAdapter parent = holder.adapter();
                parent.promoExpanded = !parent.promoExpanded;
            } else {
                if (holder.adapter().promoListener != null) {
                    holder.adapter().promoListener.onPromoDisabled();
                }

            }
        }

        /**
         * Returns the enclosing adapter so the static togglePromo can reach adapter state through
         * a holder.
         */
        private CartItemsListAdapter adapter() {
            return CartItemsListAdapter.this;
        }


        public void bind(int position) {
            // The cast holds because type 3 is assigned only to CartFooter entries.
            CartFooter footer = (CartFooter) items.get(position);

            // The first subscription plan, once home has loaded the plans (a cart opened from its
            // reminder in a new process has none).
            if (preferences.subscriptionPlans != null && !preferences.subscriptionPlans.isEmpty()) {
                SubscriptionPlanModel subscriptionPlanModel = preferences.subscriptionPlans.get(0);
                textViewDuration.setText(subscriptionPlanModel.getName());
                textViewSubPrice.setText(subscriptionPlanModel.getPrice() + " PKR");
                // Java evaluates left to right, so if both getters return numbers they are added
                // before PKR is appended; the result is shown struck through.
                tvActualPrice.setText(subscriptionPlanModel.getDiscountFees() + subscriptionPlanModel.getPrice() + " PKR");
                tvActualPrice.setPaintFlags(tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // A positive wallet amount is shown with the credit switch set from the stored
            // preference. A negative amount gets a different label, the amount on the right side
            // and no switch. Zero hides all wallet views.
            if (footer.getWalletAmount() > 0) {
                tvWalletAmount.setText(CommonUtils.newBuilder(" PKR ").append(AppUtils.getInstance().formatWithThousands(footer.getWalletAmount())).toString());
                tvLblUseCredit.setText(context.getResources().getString(2131887199));
                tvWalletAmountRight.setVisibility(View.GONE);
                walletGroup.setVisibility(View.VISIBLE);
                switchGroup.setVisibility(View.VISIBLE);
                switchUseCredit.setChecked(preferences.prefs.useWalletCredit());

            } else if (footer.getWalletAmount() < 0) {
                tvLblUseCredit.setText(context.getResources().getString(2131886818));
                tvWalletAmountRight.setText(CommonUtils.newBuilder(" PKR ").append(AppUtils.getInstance().formatWithThousands(footer.getWalletAmount())).toString());
                tvWalletAmountRight.setVisibility(View.VISIBLE);
                walletGroup.setVisibility(View.VISIBLE);
                switchGroup.setVisibility(View.GONE);
            } else {
                switchGroup.setVisibility(View.GONE);
                walletGroup.setVisibility(View.GONE);
                tvWalletAmountRight.setVisibility(View.GONE);
            }
            tvSubTotal.setText(CommonUtils.newBuilder("Rs ").append(AppUtils.getInstance().formatWithThousands(footer.getSubTotal())).append("").toString());
            // Zero or negative charges show the text Free and hide the free-delivery hint.
            // Positive charges show the amount and, when getDeliveryFreeAfter is positive, a hint
            // built from a format string and that threshold with Rs prefixed.
            if (footer.getDeliveryCharges() <= 0) {
                tvLblFreeDelivery.setVisibility(View.GONE);
                tvDeliveryCharges.setText("Free");
                CommonUtils.setTextColorRes(context, 2131099834, tvDeliveryCharges);
            } else {
                if (footer.getDeliveryFreeAfter() > 0) {
                    String text = String.format(context.getResources().getString(2131886403),
                            CommonUtils.newBuilder("Rs ").append(footer.getDeliveryFreeAfter()).toString());
                    tvLblFreeDelivery.setText(text);
                    tvLblFreeDelivery.setVisibility(View.VISIBLE);
                } else {
                    tvLblFreeDelivery.setVisibility(View.GONE);
                }
                tvDeliveryCharges.setText(CommonUtils.newBuilder("Rs ").append(AppUtils.getInstance().formatWithThousands(footer.getDeliveryCharges())).append("").toString());
                CommonUtils.setTextColorRes(context, 2131099837, tvDeliveryCharges);
            }


            tvTotalAmount.setText(CommonUtils.newBuilder("Rs ").append(AppUtils.getInstance().formatWithThousands(footer.getTotalAmount())).append("").toString());

            // With a code applied, the row shows the code, its discount, the terms link and any
            // promotion note, and it hides and clears the input. Without one, the input follows
            // promoExpanded, so an open input stays open across rebinds.
            if (!footer.getPromoCode().isEmpty()) {
                tvPromotionNote.setVisibility(TextUtils.isEmpty(footer.getPromotionNote()) ? View.GONE : View.VISIBLE);
                tvPromotionNote.setText(footer.getPromotionNote());

                ivArrowDown.setImageResource(2131231219);
                tvLblPromoCode.setText(context.getResources().getString(2131887066));
                tvPromoCode.setVisibility(View.VISIBLE);
                tvPromoCode.setText(String.format(Locale.getDefault(), context.getResources().getString(2131887059), footer.getPromoCode()));
                tvPromoDiscount.setText(CommonUtils.newBuilder("Rs ").append(AppUtils.getInstance().formatWithThousands(footer.getPromoDiscount())).append("").toString());
                ivArrowDown.setVisibility(View.GONE);
                etPromoCode.setVisibility(View.GONE);
                etPromoCode.setText("");
                btnApplyPromo.setVisibility(View.GONE);
                tvPromoDiscount.setVisibility(View.VISIBLE);
                llTermsAndConditions.setVisibility(View.VISIBLE);
            } else {
                ivArrowDown.setImageResource(2131231215);
                tvLblPromoCode.setText(context.getResources().getString(2131886206));
                tvPromoCode.setVisibility(View.GONE);
                tvPromoDiscount.setVisibility(View.GONE);
                llTermsAndConditions.setVisibility(View.GONE);
                etPromoCode.setVisibility(promoExpanded ? View.VISIBLE : View.GONE);
                btnApplyPromo.setVisibility(promoExpanded ? View.VISIBLE : View.GONE);
                ivArrowDown.setVisibility(View.VISIBLE);
                tvPromotionNote.setVisibility(View.GONE);
            }

            /** Show/ Hide Subscription plan **/
            if (preferences.customer.getMember()) {
                // Members never see the subscription plan views; everyone else does.
                grpSubscriptionPlan.setVisibility(View.GONE);
            } else {
                grpSubscriptionPlan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for an inactive Product, showing only name and image, with no price, quantity controls
     * or click listeners.
     */
    public class UnavailableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewName)
        public TextView tvName;
        @BindView(R.id.image)
        public ImageView ivProduct;


        public UnavailableViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            try {
                tvName.setTypeface(ResourcesCompat.getFont(context, 2131296262));
            } catch (Exception e) {
            }
        }

        public void bind(int position) {
            Product product = (Product) items.get(position);
            if (preferences.prefs.getSelectedLocale().isEmpty() || preferences.prefs.getSelectedLocale().equalsIgnoreCase("en")) {
                tvName.setText(product.getName());
            } else {
                tvName.setText(product.getUrduName());
            }
            // Only spaces are encoded here. No host prefix is added and getImageV2 is not
            // consulted, so the image field is loaded as it stands.
            String imageUrl = product.getImage().replace(" ", "%20");
            AppUtils.getInstance().loadImage(context, imageUrl, ivProduct, 2131231277, 2131231270);

        }
    }

    /**
     * Row for the ViewAll string entry. It has no bind method, and its only action calls
     * viewAllListener.onViewAllClick.
     */
    public class ViewAllViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivViewAll)
        public ImageView ivViewAll;

        public ViewAllViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ivViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewAllListener != null) {
                        viewAllListener.onViewAllClick();
                    }

                }
            });
        }
    }

    /**
     * Each of these interfaces is implemented by the Context passed to the constructor, which
     * casts it to every one.
     */
    public interface ViewAllListener {
        void onViewAllClick();
    }

    public interface ClearListener {
        void onClearCart();
    }

    public interface PromoListener {
        /**
         * This adapter always passes applied as true.
         */
        void onApplyPromo(String promoCode, Boolean applied);

        void onPromoDisabled();
    }

    public interface PromoNoteListener {
        void onPromoNoteClick();
    }

    public interface CreditListener {
        void onCreditToggled(boolean state);
    }

    public interface MembershipListener {
        void onMembershipClick();
    }

    /**
     * Called from updateTimer within the second after a flash deal's start or end time passes.
     */
    public interface TimerListener {
        void onTimerExpired();
    }
}
