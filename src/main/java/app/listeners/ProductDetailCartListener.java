/*
 * Changes cart quantities for the "more products" row of the product detail page. addItem takes
 * one unit off the product at the given list index and removes it from the cart at zero.
 * removeItem adds one unit to the passed product and sends it to the cart. Both update the shared
 * list, redraw the row and refresh the cart, and an index outside the list is recorded as a
 * non-fatal error instead of crashing.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;

/**
 * Changes the cart quantity of the "more products" row on the product detail page.
 */
public class ProductDetailCartListener implements WishlistListener{
    private final ProductDetailActivity activity;

    public ProductDetailCartListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addItem(int quantity, Product product) {

        try {
            // The first parameter is used as the list index, and the passed product is not read;
            // the product comes from moreProducts.
            final Product product1 = activity.moreProducts.get(quantity);
            int quantity1 = product1.getQuantity();
            // Example: quantity 2 becomes 1 and the cart is updated to 1; quantity 1 becomes 0 and
            // the item is removed. A quantity already at 0 or below stays as it is, and the
            // removal is sent again.
            if(quantity1 > 0){
                --quantity1;
                if (quantity1 == 0) {
                    Cart.init(activity).removeItem(product1.getId());
                } else {
                    Cart.init(activity).updateQuantity(product1.getId(), quantity1);
                }
            }
            else{
                Cart.init(activity).removeItem(product1.getId());
            }
            // The new count is written back to the list so the adapter shows it when the row is
            // redrawn.
            activity.moreProducts.get(quantity).setQuantity(quantity1);
            activity.moreProductsAdapter.notifyItemChanged(quantity);
            activity.refreshCart(false);
            CrashReporter.getInstance().logMessage("More Product Removed from Cart From Product Detail");

        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);

        }
    }

    @Override
    public void removeItem(int quantity, Product product) {

        try {
            // Here the passed product itself is incremented, and its new count is copied to the
            // list entry at the index, which may be a different object.
            int quantity1 = product.getQuantity();
            quantity1++;
            product.setQuantity(quantity1);
            activity.moreProducts.get(quantity).setQuantity(quantity1);
            try {
                // Category id and name come from the first item of moreProducts, not from the
                // product being added.
                Cart.init(activity).addItem(product,
                        product.getId(), quantity1,
                        "More Product From Product Detail",
                        activity.moreProducts.get(0).getCatId()+"",
                        activity.moreProducts.get(0).getCategoryName(),
                        "",
                        false,
                        "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The product is also recorded in updatedProducts under its id, replacing any earlier
            // entry for that id.
            activity.updatedProducts.put(product.getId(), product);
            activity.moreProductsAdapter.notifyItemChanged(quantity);
            // refreshCart gets true only when the new quantity is 1, for example when going from 0
            // to 1.
            activity.refreshCart(quantity1 == 1);
            // The add-to-cart event is tracked for the page's main product, activity.product, not
            // for the added one.
            AppController.getInstance().trackAddToCart(activity.product, "ProductDetailMoreProductsView", "Add to cart");
            CrashReporter.getInstance().logMessage("More Product Added to Cart From Product Detail");

        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);

        }
    }



}
