/*
 * Redraws the flash-deal state of one product row and reposts itself on the handler every second.
 * Each run reads the product at the holder's current position. With an active deal it computes the
 * time left to start and end, rebinds the price when the deal has ended or not begun, and shows a
 * countdown or a date label. During the deal it shows the title with the discounted and old
 * prices. With no active deal the row is asked to rebind, and reposting stops once the end time of
 * the product given to the constructor has passed.
 */
package app.listeners2;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.models.Product;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.session.AppSession;
import app.session.AppUtils;
import common.util.CommonUtils;

/**
 * Refreshes the flash deal countdown of a product row every second.
 */
public class FlashDealTimerTask implements Runnable {
    private final ProductListAdapterDiffUtils.ProductViewHolder viewHolder;
    private final Handler handler;
    private final Product product;

    /**
     * The adapter argument is not stored; it is read from the view holder on each run instead.
     */
    public FlashDealTimerTask(ProductListAdapterDiffUtils productListAdapter, ProductListAdapterDiffUtils.ProductViewHolder viewHolder, Handler handler, Product product) {
        this.viewHolder = viewHolder;
        this.handler = handler;
        this.product = product;
    }

    @Override
    public void run() {
        // The layout position can be -1 or stale once the row is recycled or removed, hence the
        // range check before reading the list.
        int position = viewHolder.getLayoutPosition();
        ProductListAdapterDiffUtils adapter = viewHolder.getOuter();
        if (position > -1 && position < adapter.getItemCount()) {
            // This local product shadows the field: the display uses the list's current item,
            // while the stop check at the end uses the product given at construction.
            final Product product = adapter.getCurrentList().get(position);

            if (AppUtils.getInstance().isFlashDealActive(product)) {

                // diffEnd and diffStart are milliseconds from now to the deal's end and start; a
                // positive value means still ahead, and zero or negative means passed.
                final long diffEnd = CommonUtils.flashDealEndMillis(product, AppUtils.getInstance()) - System.currentTimeMillis();
                final long diffStart = CommonUtils.flashDealStartMillis(product, AppUtils.getInstance()) - System.currentTimeMillis();

                // Outside the deal window, whether ended or not yet started, the row goes back to
                // its deal price if isDeal is 1 and to its regular price otherwise.
                if (diffEnd <= 0 || diffStart >= 0) {
                    if (product.getIsDeal() == 1) {
                        adapter.bindDealPrice(viewHolder, product);
                    } else {
                        adapter.bindRegularPrice(viewHolder, product);
                    }
                }

                if (diffStart >= 0) {
                    // toDays truncates, so 23 h 59 m left gives 0 days and takes the hh:mm:ss
                    // countdown branch, while exactly 24 h gives 1 and shows the start date
                    // instead.
                    long days = TimeUnit.MILLISECONDS.toDays(diffStart);
                    viewHolder.flashDealLayout.setVisibility(View.VISIBLE);
                    if (days <= 0) {
                        String dateText = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(diffStart),
                                CommonUtils.minutesPart(TimeUnit.MILLISECONDS,
                                        diffStart,
                                        TimeUnit.HOURS,
                                        TimeUnit.MILLISECONDS.toMinutes(diffStart)),
                                CommonUtils.secondsPart(TimeUnit.MILLISECONDS,
                                        diffStart,
                                        TimeUnit.MINUTES,
                                        TimeUnit.MILLISECONDS.toSeconds(diffStart)));

                        viewHolder.tvFlashDealTimer.setText(CommonUtils.buildLabel(adapter.context, 2131887121, new StringBuilder(), " ", dateText));
                    } else {
                        // The start time is parsed with pattern yyyy-MM-dd and shown as a short
                        // month name and two-digit day.
                        String dateText = AppUtils.getInstance().reformatDate(product.getFlashDeal().getDealStartTime(),
                                "yyyy-MM-dd", "MMM dd");

                        viewHolder.tvFlashDealTimer.setText(CommonUtils.buildLabel(adapter.context, 2131887122, new StringBuilder(), " ", dateText));

                    }


                } else if (diffEnd >= 0) {
                    // Reached only after the deal has started; a diffEnd of exactly 0 still enters
                    // this branch.
                    viewHolder.flashDealLayout.setVisibility(View.VISIBLE);
                    long days = TimeUnit.MILLISECONDS.toDays(diffEnd);
                    if (days <= 0) {
                        String dateText = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(diffEnd),
                                CommonUtils.minutesPart(TimeUnit.MILLISECONDS,
                                        diffEnd,
                                        TimeUnit.HOURS,
                                        TimeUnit.MILLISECONDS.toMinutes(diffEnd)),
                                CommonUtils.secondsPart(TimeUnit.MILLISECONDS,
                                        diffEnd,
                                        TimeUnit.MINUTES,
                                        TimeUnit.MILLISECONDS.toSeconds(diffEnd)));
                        viewHolder.tvFlashDealTimer.setText(CommonUtils.buildLabel(adapter.context, 2131886417, new StringBuilder(), " ", dateText));
                    } else {
                        String dateText = AppUtils.getInstance().reformatDate(product.getFlashDeal().getDealEndTime(),
                                "yyyy-MM-dd", "MMM dd");

                        viewHolder.tvFlashDealTimer.setText(CommonUtils.buildLabel(adapter.context, 2131886418, new StringBuilder(), " ", dateText));
                    }
                }
                // While the deal runs, the flash title, old price and discounted price are shown.
                if (diffStart <= 0 && diffEnd > 0) {
                    viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvDealTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvDealTitle.setText(product.getFlashDeal().getTitle());
                    // The discounted price is computed from the base price and the deal
                    // percentage, while the old-price field shows the product price through
                    // setProductPriceText.
                    double discountPrice = AppUtils.getInstance().calculateDiscountedPrice(product.getPrice(), product.getFlashDeal().getDealPercentage());
                    CommonUtils.setPriceText(discountPrice, CommonUtils.newBuilder("Rs "), "", viewHolder.textViewPrice);
                    CommonUtils.setProductPriceText(product, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "", viewHolder.tvOldPrice);
                    // The colour comes from the session-wide priceTextColor string, which
                    // Color.parseColor must be able to parse.
                    viewHolder.textViewPrice.setTextColor(Color.parseColor(AppSession.priceTextColor));
                }
            } else {
                // No active deal: the product is passed as a change payload so the adapter rebinds
                // this row.
                adapter.notifyItemChanged(position, product);
            }
        }
        // The next run is posted before the end check, so removeCallbacks below cancels that
        // pending post once the deal is over.
        handler.postDelayed(this, 1000);
        if (CommonUtils.flashDealEndMillis(product, AppUtils.getInstance()) - System.currentTimeMillis() <= 0) {
            handler.removeCallbacks(this);
        }
    }
}
