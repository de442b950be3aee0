/*
 * Ticks once a second on a Handler to update the flash-deal countdown and the prices of one
 * product row. Each tick looks up the product bound at the holder's current position, so a
 * recycled row shows its current product. Before a deal starts it counts down to the start. While
 * the deal runs it counts down to the end and shows the discounted price, and outside that window
 * it restores the deal or regular price. The tick reposts itself each time and stops once the end
 * time of the constructor's product has passed.
 */
package app.listeners2;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import app.session.AppSession;
import app.session.AppUtils;
import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.models.Product;
import common.util.CommonUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FlashDealTimer implements Runnable {
    public final Handler handler;
    public final Product product;
    public final ProductListAdapter.ProductViewHolder holder;


    public FlashDealTimer(ProductListAdapter productListAdapter, ProductListAdapter.ProductViewHolder productViewHolder, Handler handler, Product product) {
        this.holder = productViewHolder;
        this.handler = handler;
        this.product = product;
    }

    @Override
    public void run() {
        // getLayoutPosition can be -1 when the row has no position. The range check then skips the
        // update, but the tick is still reposted below.
        int position = this.holder.getLayoutPosition();
        if (position > -1 && position < this.holder.adapter.products.size()) {
            Product pro = holder.adapter.products.get(position);
            if (AppUtils.getInstance().isFlashDealActive(pro)) {
                // diff is the time left until the end and diffStop the time left until the start.
                // diffStop >= 0 means the deal has not begun, and diff <= 0 means it is over.
                long diff = CommonUtils.flashDealEndMillis(pro, AppUtils.getInstance()) - System.currentTimeMillis();
                long diffStop = CommonUtils.flashDealStartMillis(pro, AppUtils.getInstance()) - System.currentTimeMillis();
                if (diff <= 0 || diffStop >= 0) {
                    if (pro.getIsDeal() == 1) {
                        holder.adapter.showDealPrice(this.holder, pro);
                    } else {
                        holder.adapter.showRegularPrice(this.holder, pro);
                    }
                }
                if (diffStop >= 0) {
                    // toDays truncates, so anything under 24 hours is 0 days and gets the clock
                    // format. For example, toHours(3,725,000 ms) is 1, shown as 01.
                    long days = TimeUnit.MILLISECONDS.toDays(diffStop);
                    this.holder.flashDealLayout.setVisibility(View.VISIBLE);
                    if (days <= 0) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(diffStop),
                            CommonUtils.minutesPart(TimeUnit.MILLISECONDS, diffStop, TimeUnit.HOURS,
                                TimeUnit.MILLISECONDS.toMinutes(diffStop)),
                            CommonUtils.secondsPart(TimeUnit.MILLISECONDS, diffStop, TimeUnit.MINUTES,
                                TimeUnit.MILLISECONDS.toSeconds(diffStop)));
                        holder.tvFlashDealTimer
                            .setText(CommonUtils.buildLabel(holder.adapter.context, 2131887121, new StringBuilder(), " ",
                                time));
                    } else {
                        // When the start is a day or more away, the label shows the start date,
                        // reformatted from yyyy-MM-dd to MMM dd.
                        String formattedSortedDate = AppUtils.getInstance()
                            .reformatDate(pro.getFlashDeal().getDealStartTime(), "yyyy-MM-dd",
                                "MMM dd");
                        holder.tvFlashDealTimer
                            .setText(CommonUtils.buildLabel(holder.adapter.context, 2131887122, new StringBuilder(), " ",
                                formattedSortedDate));
                    }
                } else if (diff >= 0) {
                    // Reached only once the start has passed, so this counts down to the end, with
                    // the same clock or date format as above.
                    holder.flashDealLayout.setVisibility(View.VISIBLE);
                    long days = TimeUnit.MILLISECONDS.toDays(diff);
                    if (days <= 0) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(diff),
                            CommonUtils.minutesPart(TimeUnit.MILLISECONDS, diff, TimeUnit.HOURS,
                                TimeUnit.MILLISECONDS.toMinutes(diff)),
                            CommonUtils.secondsPart(TimeUnit.MILLISECONDS, diff, TimeUnit.MINUTES,
                                TimeUnit.MILLISECONDS.toSeconds(diff)));
                        holder.tvFlashDealTimer
                            .setText(CommonUtils.buildLabel(holder.adapter.context, 2131886417, new StringBuilder(), " ",
                                time));
                    } else {
                        String formattedSortedDate = AppUtils.getInstance()
                            .reformatDate(pro.getFlashDeal().getDealEndTime(), "yyyy-MM-dd",
                                "MMM dd");
                        holder.tvFlashDealTimer
                            .setText(CommonUtils.buildLabel(holder.adapter.context, 2131886418, new StringBuilder(), " ",
                                formattedSortedDate));
                    }
                }
                // From the start until the end, show the discounted price with the old price beside it.
                if (diffStop <= 0 && diff > 0) {
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                    holder.tvDealTitle.setVisibility(View.VISIBLE);
                    holder.tvDealTitle.setText(pro.getFlashDeal().getTitle());
                    double discountedPrice = AppUtils.getInstance()
                        .calculateDiscountedPrice(pro.getPrice(), pro.getFlashDeal().getDealPercentage());
                    CommonUtils.setPriceText(discountedPrice, CommonUtils.newBuilder("Rs "), "", holder.textViewPrice);
                    CommonUtils.setProductPriceText(pro, AppUtils.getInstance(), CommonUtils.newBuilder("Rs "), "",
                        holder.tvOldPrice);
                    holder.textViewPrice.setTextColor(Color.parseColor(AppSession.priceTextColor));
                }
            } else {
                // When the deal is no longer active, the adapter is asked to redraw the row, with
                // the product passed as the change payload.
                holder.adapter.notifyItemChanged(position, pro);
            }
        }
        // The post comes first so that the removal right below can cancel it. The stop check uses
        // the constructor's product, not the one at the holder's position.
        handler.postDelayed(this, 1000);
        // stop ticking once the deal has ended
        if (CommonUtils.flashDealEndMillis(this.product, AppUtils.getInstance()) - System.currentTimeMillis() <= 0) {
            handler.removeCallbacks(this);
        }
    }
}
