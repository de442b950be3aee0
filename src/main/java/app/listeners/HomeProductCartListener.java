/*
 * Handles the quantity buttons on the home screen's featured products by changing the cart and the
 * displayed quantity together. addItem lowers the quantity by one and removes the cart entry when
 * it reaches zero. removeItem raises it by one and adds the product to the cart. Both update the
 * product at the given position in the activity's featuredProducts list, redraw that row and
 * refresh the cart badge. A stale position that throws IndexOutOfBoundsException is reported
 * rather than crashing the screen.
 */
package app.listeners;

import android.util.Log;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.session.AppSession;
import app.session.CrashReporter;
import app.listeners3.WishlistListener;

public class HomeProductCartListener implements WishlistListener {
    public final HomeActivity activity;

    public HomeProductCartListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addItem(int position, Product product) {
        try {
            int quantity = activity.featuredProducts.get(position).getQuantity();
            // Quantity 2 becomes 1 and is updated; 1 becomes 0 and the entry is removed; 0 stays 0
            // and removal is still requested.
            if (quantity > 0) {
                quantity--;
                if (quantity == 0) {
                    Cart.init(activity).removeItem(activity.featuredProducts.get(position).getId());
                } else {
                    Cart.init(activity).updateQuantity(activity.featuredProducts.get(position).getId(), quantity);
                }
            } else {
                Cart.init(activity).removeItem(activity.featuredProducts.get(position).getId());
            }

            // Keeps the row's quantity in step with the cart.
            activity.featuredProducts.get(position).setQuantity(quantity);
            CrashReporter.getInstance().logMessage("Featured Product Product Added to Cart on Home");
            activity.featuredAdapter.notifyItemChanged(position);
            activity.refreshCartBadge(false);
            activity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void removeItem(int position, Product product) {
        try {
            int quantity = product.getQuantity() + 1;
            product.setQuantity(quantity);
            activity.featuredProducts.get(position).setQuantity(quantity);

            try {
                // A JSONException from the cart is only logged, and tracking, redraw and badge
                // refresh still follow.
                Cart.init(activity).addItem(
                        product,
                        product.getId(),
                        quantity,
                        AppSession.featuredProductsTitle,
                        "" + product.getCatId(),
                        product.getCategoryName() != null ? product.getCategoryName() : "",
                        "",
                        false,
                        ""
                );
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("dshsd", "" + e);
            }

            AppController.getInstance().trackAddToCart(product, "HomefeaturedProductView", "Add to cart");
            CrashReporter.getInstance().logMessage("Featured Product Product Added to Cart on Home");

            activity.featuredAdapter.notifyItemChanged(position);
            // True only when this tap took the product from 0 to 1.
            activity.refreshCartBadge(quantity == 1);
            activity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            Log.d("dshsd", "" + e);
            CrashReporter.getInstance().recordError(e);
        }
    }
}
