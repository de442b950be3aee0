/*
 * Runnable that redraws one flash-deal row of a DealsAndSimilarListAdapter every second through
 * the given Handler. Each tick looks up the product at the holder's current position in the
 * adapter's products list and rebinds its price. The timer label shows an hh:mm:ss countdown when
 * less than a day is left, and a date otherwise. While the deal runs, the tick also shows the deal
 * title, the discounted price and the old price. Reposting stops once the product passed to the
 * constructor has reached its flash-deal end.
 */
package app.listeners2;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.selbevan.mart.R;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapter;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapter.ProductViewHolder;
import com.selbevan.mart.models.Product;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.session.AppSession;
import app.session.AppUtils;
import common.util.CommonUtils;

public class FlashDealCountdownTask implements Runnable {

    private final DealsAndSimilarListAdapter adapter;
    private final ProductViewHolder holder;
    private final Handler handler;
    private final Product product;

    public FlashDealCountdownTask(DealsAndSimilarListAdapter adapter, ProductViewHolder holder, Handler handler, Product product) {
        this.adapter = adapter;
        this.holder = holder;
        this.handler = handler;

        this.product = product;
    }

    @Override
    public void run() {
        int position = holder.getLayoutPosition();
        // Bounds are checked against adapter.products, the same list the item is read from. -1 is
        // the holder's value when it has no layout position.
        if (position > -1 && position < adapter.products.size()) {
            Product item = adapter.products.get(position);
            if (AppUtils.getInstance().isFlashDealActive(item)) {
                long finalStartTime = CommonUtils.flashDealStartMillis(item, AppUtils.getInstance());  // For Deal
                long finalEndTime = CommonUtils.flashDealEndMillis(item, AppUtils.getInstance()); // For Flash

                // Both values are milliseconds until the start and the end; they go negative once
                // that moment has passed.
                long diffPromotionStartTill = finalStartTime - System.currentTimeMillis();
                long diff = finalEndTime - System.currentTimeMillis();
                // The price is rebound in every case except a deal that has not started yet and
                // whose end is already past.
                if (diffPromotionStartTill <= 0 || diff >= 0) {
                    if (item.getIsDeal() == 1) {
                        adapter.bindDealPrice(holder, item);
                    } else {
                        adapter.bindRegularPrice(holder, item);
                    }
                }

                if (diff >= 0) {

                    // The day count is formatted and then parsed back. Under 24 hours it is 0,
                    // which selects the hh:mm:ss countdown.
                    String diffDays = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toDays(diff)); // days
                    holder.flashDealLayout.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(diffDays) <= 0) {

                        // Minutes and seconds are remainders after whole hours and whole minutes.
                        // For 45061000 ms this gives 12 h, 751 − 720 = 31 min and 45061 − 45060 =
                        // 1 s, shown as 12:31:01.
                        String diffTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(diff), // hours
                                TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)), // minutes
                                TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)) // seconds
                        );
                        holder.tvFlashDealTimer.setText(adapter.context.getString(R.string.FLASH_DEAL_ENDS_IN) + " " + diffTime);
                    } else {
                        // Beyond a day the label shows a date, here the deal's end.
                        String endDate = AppUtils.getInstance().reformatDate(item.getFlashDeal().getDealEndTime(), "yyyy-MM-dd", "MMM dd");
                        holder.tvFlashDealTimer.setText(adapter.context.getString(R.string.DEAL_ENDS_ON) + " " + endDate);
                    }

                } else if (diffPromotionStartTill >= 0) {

                    // This branch runs only when the end is already past and the start is still
                    // ahead or is exactly now.
                    holder.flashDealLayout.setVisibility(View.VISIBLE);
                    String diffDays = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toDays(diffPromotionStartTill)); // days
                    if (Integer.parseInt(diffDays) <= 0) {

                        String diffTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(diffPromotionStartTill), // hours
                                TimeUnit.MILLISECONDS.toMinutes(diffPromotionStartTill) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diffPromotionStartTill)), // minutes
                                TimeUnit.MILLISECONDS.toSeconds(diffPromotionStartTill) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diffPromotionStartTill)) // seconds
                        );
                        holder.tvFlashDealTimer.setText(adapter.context.getString(R.string.DEAL_STARTS_IN) + " " + diffTime);
                    } else {
                        String endDate = AppUtils.getInstance().reformatDate(item.getFlashDeal().getDealEndTime(), "yyyy-MM-dd", "MMM dd");
                        holder.tvFlashDealTimer.setText(adapter.context.getString(R.string.DEAL_ENDS_ON) + " " + endDate);
                    }
                }

                // This test uses diff > 0, stricter than the >= 0 above, so at the exact end
                // millisecond the deal price styling is not applied.
                if (diffPromotionStartTill <= 0 && diff > 0) { // Flash deal running
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                    holder.tvDealTitle.setVisibility(View.VISIBLE);
                    holder.tvDealTitle.setText(item.getFlashDeal().getTitle());
                    double discountedPrice = AppUtils.getInstance().calculateDiscountedPrice(item.getPrice(), item.getFlashDeal().getDealPercentage());
                    holder.textViewPrice.setText("Rs " + discountedPrice + "");
                    holder.tvOldPrice.setText("Rs " + AppUtils.getInstance().formatWithThousands(item.getPrice()) + "");
                    holder.textViewPrice.setTextColor(Color.parseColor(AppSession.priceTextColor));
                }
            } else {
                // For an item whose deal is no longer active, the adapter is asked to rebind that
                // row, with the item as the payload.
                adapter.notifyItemChanged(position, item);
            }
        }
        // The repost happens on every tick, even when the position is out of range. The only exit
        // is the end check below.
        handler.postDelayed(this, 1000);

        // The check uses the constructor's product rather than the item at the current position.
        if (CommonUtils.flashDealEndMillis(product, AppUtils.getInstance()) - System.currentTimeMillis() <= 0) {
            // Removes the repost above, so ticking stops once the deal has ended.
            handler.removeCallbacks(this);
        }
    }
}
