/*
 * Shares a product from ProductDetailActivity once its Branch share link has been created. On
 * error, the message is written into result[0] of the caller's array and nothing is shared.
 * Otherwise it builds a text/html SEND intent whose text fills the share_product_text format with
 * the product name, price per unit and link. It then opens a chooser titled "Share using" and sets
 * keepHomeState.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.models.Product;

import java.util.Objects;

import app.session.AppSession;
import app.session.AppUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public class ProductShareListener implements Branch.BranchLinkCreateListener {
    public final ProductDetailActivity activity;
    public final String[] result;

    public ProductShareListener(ProductDetailActivity activity, String[] results) {
        this.activity = activity;
        this.result = results;
    }

    @Override
    public void onLinkCreate(String shareableUrl, BranchError error) {
        if (error != null) {
            this.result[0] = error.getMessage();
            return;
        }
        AppUtils appUtils = AppUtils.getInstance();
        ProductDetailActivity productDetailActivity = this.activity;
        AppSession appSession = productDetailActivity.appSession;
        Product product = productDetailActivity.product;
        Objects.requireNonNull(appUtils);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/html");
        double integralPrice = product.getPrice();
        String giftWallet = AppSession.stringCache.get("signup_wallet_gift");
        // A running deal shares the discounted price, an expired one the regular price
        if (product.getIsDeal() == 1) {
            // The deal counts as expired when its expiry in milliseconds is at or before the
            // current time.
            if (AppUtils.getInstance().parseToMillis(product.getDealExpiry()) - System.currentTimeMillis() <= 0) {
                integralPrice = product.getPrice();
            } else {
                integralPrice = appUtils.calculateDiscountedPrice(product.getPrice(), product.getDealPercentage());
            }
        }
        // The cast truncates toward zero, so a price of 49.9 with unit kg is shared as "49/kg".
        int i = (int) integralPrice;
        String price = i + "/" + product.getUnit();
        ProductDetailActivity productDetailActivity2 = this.activity;
        intent.putExtra("android.intent.extra.TEXT", String.format(productDetailActivity2.getString(R.string.share_product_text), product.getName(), price, shareableUrl));
        productDetailActivity2.startActivity(Intent.createChooser(intent, "Share using"));
        this.activity.keepHomeState = Boolean.TRUE;
    }
}
