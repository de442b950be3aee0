/*
 * Keeps the home deal list and the cart in step when a deal's quantity buttons are used. addItem
 * lowers the quantity by one and removeItem raises it by one. Each writes the new count to the
 * deal entry, updates the cart, then redraws that row and the cart badges. A stale position is
 * sent to the crash reporter instead of crashing.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;

/**
 * Callback class for button click event of Deal List Item from HomeActivity
 */
public class HomeDealQuantityListener implements WishlistListener {
    public final HomeActivity homeActivity;

    public HomeDealQuantityListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void addItem(int position, Product product) {
        try {
            Product dealProduct = homeActivity.dealProducts.get(position);
            int qty = dealProduct.getQuantity();
            // For example, qty 3 becomes 2 and the cart entry is updated to 2, while qty 1 becomes
            // 0 and the entry is removed. A qty already at 0 also removes the entry and stays 0.
            if (qty > 0) {
                --qty;
                if (qty == 0) {
                    Cart.init(homeActivity).removeItem(dealProduct.getId());
                } else {
                    Cart.init(homeActivity).updateQuantity(dealProduct.getId(),qty);
                }
            } else {
                Cart.init(homeActivity).removeItem(dealProduct.getId());
            }
            homeActivity.dealProducts.get(position).setQuantity(qty);
            CrashReporter.getInstance().logMessage("Deal Product Removed from Cart on Home");
            homeActivity.dealsAdapter.notifyItemChanged(position);
            homeActivity.refreshCartBadge(false);
            homeActivity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void removeItem(int position, Product product) {
        try {
            // The count comes from the passed product, not the list entry; both are then set to
            // the new value.
            int qty = product.getQuantity() + 1;
            product.setQuantity(qty);
            homeActivity.dealProducts.get(position).setQuantity(qty);
            try {
                // The first deal category supplies the category id and name; an empty category
                // list raises IndexOutOfBoundsException, which the outer catch records.
                Cart.init(homeActivity).addItem(product, product.getId(), qty, homeActivity.appSession.vendor.getDealSectionName(), "" + homeActivity.dealCategories.get(0).getId(), homeActivity.dealCategories.get(0).getName(), "", false, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController.getInstance().trackAddToCart(product, "HomeDealView", "Add to cart");
            CrashReporter.getInstance().logMessage("Deal Product Added to Cart on Home");
            homeActivity.dealsAdapter.notifyItemChanged(position);
            // The argument is true only when this tap added the first unit.
            homeActivity.refreshCartBadge(qty == 1);
            homeActivity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
