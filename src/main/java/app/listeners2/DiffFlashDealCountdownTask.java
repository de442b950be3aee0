/*
 * Runnable that refreshes one flash-deal row of a DealsAndSimilarListAdapterDiffUtils list every
 * second through the given Handler. Each run takes the product now at the holder's position in the
 * adapter's current list and rebinds its price. It then sets the timer label to an hh:mm:ss
 * countdown when less than a day remains, or to the end date otherwise. While the deal is running
 * it also shows the title, the discounted price and the old price. Rescheduling stops once the
 * constructor's product is past its flash-deal end.
 */
package app.listeners2;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.selbevan.mart.R;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapterDiffUtils;
import com.selbevan.mart.adapter.DealsAndSimilarListAdapterDiffUtils.ProductViewHolder;
import com.selbevan.mart.models.Product;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.session.AppSession;
import app.session.AppUtils;
import common.util.CommonUtils;

public class DiffFlashDealCountdownTask implements Runnable {

    private final DealsAndSimilarListAdapterDiffUtils adapter;
    private final ProductViewHolder holder;
    private final Handler handler;
    private final Product product;

    public DiffFlashDealCountdownTask(DealsAndSimilarListAdapterDiffUtils adapter, ProductViewHolder holder, Handler handler, Product product) {
        this.adapter = adapter;
        this.holder = holder;
        this.handler = handler;
        this.product = product;
    }

    @Override
    public void run() {
        // The position is read on every tick rather than stored, because the holder may have been
        // rebound to another row; -1 means it has no layout position.
        int position = holder.getLayoutPosition();
        // Bounds come from getItemCount, which must match the current list for the get below to be in
        // range.
        if (position > -1 && position < adapter.getItemCount()) {
            Product item = adapter.getCurrentList().get(position);
            if (AppUtils.getInstance().isFlashDealActive(item)) {
                long finalStartTime = CommonUtils.flashDealStartMillis(item, AppUtils.getInstance());  // For Deal
                long finalEndTime = CommonUtils.flashDealEndMillis(item, AppUtils.getInstance()); // For Flash

                // Both differences are in milliseconds and stay positive while the moment is still
                // ahead; a start 90 s away gives 90000.
                long diffPromotionStartTill = finalStartTime - System.currentTimeMillis();
                long diff = finalEndTime - System.currentTimeMillis();
                // The price is rebound unless the deal has not started yet and its end has already
                // passed.
                if (diffPromotionStartTill <= 0 || diff >= 0) {
                    if (item.getIsDeal() == 1) {
                        adapter.bindDealPrice(holder, item);
                    } else {
                        adapter.bindRegularPrice(holder, item);
                    }
                }

                if (diff >= 0) {

                    // Whole days are formatted and then parsed back. Anything under 24 hours
                    // yields 0 and takes the hh:mm:ss branch.
                    String diffDays = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toDays(diff)); // days
                    holder.flashDealLayout.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(diffDays) <= 0) {

                        // Hours are not reduced modulo 24, which is fine because this branch only
                        // runs below one day. Minutes and seconds are remainders: diff 3725000 ms
                        // gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as 01:02:05.
                        String diffTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(diff), // hours
                                TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)), // minutes
                                TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)) // seconds
                        );
                        holder.tvFlashDealTimer.setText(adapter.context.getString(R.string.FLASH_DEAL_ENDS_IN) + " " + diffTime);
                    } else {
                        // Over a day left: show the end date, reformatted from yyyy-MM-dd to MMM
                        // dd.
                        String endDate = AppUtils.getInstance().reformatDate(item.getFlashDeal().getDealEndTime(), "yyyy-MM-dd", "MMM dd");
                        holder.tvFlashDealTimer.setText(adapter.context.getString(R.string.DEAL_ENDS_ON) + " " + endDate);
                    }

                } else if (diffPromotionStartTill >= 0) {

                    // This branch is reached only when the end has passed (diff negative) and the
                    // start is still ahead or is exactly now.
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

                // The test is diff > 0 here, not >= 0 as above. At the exact end millisecond the
                // label still updates, but the deal price styling is skipped.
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
                // When the deal is no longer active for this item, the adapter rebinds the row and
                // gets the item as the change payload.
                adapter.notifyItemChanged(position, item);
            }
        }
        handler.postDelayed(this, 1000);

        // The stop test uses the product given to the constructor, not the item found by position.
        // The task's lifetime therefore follows the product it was created for.
        if (CommonUtils.flashDealEndMillis(product, AppUtils.getInstance()) - System.currentTimeMillis() <= 0) {
            // Removes the repost above, so ticking stops once the deal has ended.
            handler.removeCallbacks(this);
        }
    }
}
