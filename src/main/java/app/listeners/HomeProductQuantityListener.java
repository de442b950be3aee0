/*
 * Changes the quantity of an entry in HomeActivity's fnvProducts list by one and mirrors the
 * change into Cart. addItem lowers the quantity and removeItem raises it. Both then refresh that
 * adapter row and the cart badge. An out-of-range position is caught and reported to CrashReporter
 * before any Cart call is made.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;

public class HomeProductQuantityListener implements WishlistListener {
    public final HomeActivity activity;

    public HomeProductQuantityListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addItem(int itemCount, Product product) {
        // Works from the list entry at itemCount and ignores the product argument. A quantity of 3
        // becomes 2 and is updated in Cart. A quantity of 1 becomes 0 and the item is removed. A
        // quantity of 0 stays 0, and removeItem is called again.
        try {
            Product p = this.activity.fnvProducts.get(itemCount);
            int quantity = p.getQuantity();
            if (quantity > 0) {
                quantity--;
                if (quantity == 0) {
                    Cart.init(this.activity).removeItem(p.getId());
                } else {
                    Cart.init(this.activity).updateQuantity(p.getId(), quantity);
                }
            } else {
                Cart.init(this.activity).removeItem(p.getId());
            }
            this.activity.fnvProducts.get(itemCount).setQuantity(quantity);
            CrashReporter.getInstance().logMessage("Fruit And Vegetables Product Added to Cart on Home");
            this.activity.fnvAdapter.notifyItemChanged(itemCount);
            this.activity.refreshCartBadge(false);
            this.activity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void removeItem(int itemCount, Product product) {
        try {
            // An empty dealCategories list throws IndexOutOfBoundsException here, before any
            // quantity changes.
            String dealCategoryId = this.activity.dealCategories.get(0).getId() + "";
            // Both the product argument and the list entry at itemCount get the raised quantity,
            // so 0 becomes 1.
            int quantity = product.getQuantity() + 1;
            product.setQuantity(quantity);
            this.activity.fnvProducts.get(itemCount).setQuantity(quantity);
            // A JSONException from Cart.addItem is only printed. Tracking, the row refresh and the
            // badge update still run.
            try {
                Cart.init(this.activity).addItem(product, product.getId(), quantity, this.activity.getResources().getString(R.string.your_suggestions), dealCategoryId, this.activity.dealCategories.get(0).getName(), "", Boolean.FALSE, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController.getInstance().trackAddToCart(product, "Horizontal section: " + this.activity.getResources().getString(R.string.your_suggestions), "Add to cart");
            CrashReporter.getInstance().logMessage("Fruit And Vegetables Product Added to Cart on Home");
            this.activity.fnvAdapter.notifyItemChanged(itemCount);
            // Animate the badge only when the product is first added
            this.activity.refreshCartBadge(quantity == 1);
            this.activity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
