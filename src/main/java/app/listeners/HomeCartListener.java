/*
 * Quantity stepper callback for the daal, rice and flour row on the home screen. addItem lowers a
 * product's quantity by one and removeItem raises it by one. Both write the change to the cart
 * store, mirror it in the activity's product list, redraw that row and refresh the cart badge. A
 * position outside the list is sent to the crash reporter instead of crashing the screen.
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

public class HomeCartListener implements WishlistListener {
    public final HomeActivity activity;

    public HomeCartListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addItem(int position, Product product) {
        try {
            // The product argument is replaced by the list entry at position, so the list, not the
            // caller's object, gives the starting quantity.
            product = activity.daalainRiceProducts.get(position);
            int quantity = product.getQuantity();
            if(quantity > 0) {
                quantity--;
                // A quantity of 0 removes the product, otherwise it is updated with the new quantity
                if(quantity == 0) {
                    Cart.init(activity).removeItem(product.getId());
                } else {
                    Cart.init(activity).updateQuantity(product.getId(), quantity);
                }
            } else {
                // A quantity already at 0 or below is removed from the cart, and that same value
                // is then written back to the list entry.
                Cart.init(activity).removeItem(product.getId());
            }
            activity.daalainRiceProducts.get(position).setQuantity(quantity);
            CrashReporter.getInstance().logMessage("Daalien , Rice & Flour Product Added to Cart on Home");
            activity.daalainRiceAdapter.notifyItemChanged(position);
            activity.refreshCartBadge(false);
            activity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void removeItem(int position, Product product) {
        try {
            // The first deal category supplies the category id and name stored with the cart line.
            // An empty dealCategories list throws IndexOutOfBoundsException, which the outer catch
            // records.
            String dealCategoryId = ""+activity.dealCategories.get(0).getId();
            int quantity = product.getQuantity() + 1;
            product.setQuantity(quantity);
            activity.daalainRiceProducts.get(position).setQuantity(quantity);
            try {
                Cart.init(activity).addItem(product, product.getId(), quantity, activity.getResources().getString(R.string.filter_daal_rice_flour), dealCategoryId, activity.dealCategories.get(0).getName(),"",false,"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController.getInstance().trackAddToCart(product, "Horizontal section: " + activity.getResources().getString(R.string.filter_daal_rice_flour), "Add to cart");
            CrashReporter.getInstance().logMessage("Daalien , Rice & Flour Product Added to Cart on Home");
            activity.daalainRiceAdapter.notifyItemChanged(position);
            // The flag is true only when this step created the cart line, for example when
            // quantity goes from 0 to 1.
            activity.refreshCartBadge(quantity == 1);
            activity.updateCartBadge();
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
