/*
 * Keeps the cart and one recommendation strip of the product list in step as the user taps the
 * quantity controls. listIndex picks both the product list in similarProductsByProduct and the row
 * adapter in similarAdapters. addItem lowers the quantity by one and removeItem raises it by one.
 * Each writes the new value to the cart and the list entry, redraws the row and, on a
 * ProductListActivity, refreshes the cart badge.
 */
package app.listeners2;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductListActivity;
import com.selbevan.mart.adapter.ProductListAdapter;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;

public class CartQuantityListener implements WishlistListener {
     
    public final ProductListAdapter adapter;
    public final int listIndex;

    public CartQuantityListener(ProductListAdapter productListAdapter, int i) {
        this.adapter = productListAdapter;
        this.listIndex = i;
    }

    @Override 
    public void addItem(final int position, final Product product) {
        try {
            // The quantity is read from the list entry, not from the product argument.
            Product p = this.adapter.similarProductsByProduct.get(this.listIndex).get(position);
            int qty = p.getQuantity();
            if (qty > 0) {
                // Example: 3 becomes 2 and is updated in the cart, and 1 becomes 0 and the item is
                // removed. A quantity of 0 or less stays as it is, and the item is removed.
                if (--qty == 0) {
                    Cart.init(this.adapter.context).removeItem(p.getId());
                } else {
                    Cart.init(this.adapter.context).updateQuantity(p.getId(), qty);
                }
            } else {
                Cart.init(this.adapter.context).removeItem(p.getId());
            }
            this.adapter.similarProductsByProduct.get(this.listIndex).get(position).setQuantity(qty);

            this.adapter.similarAdapters.get(this.listIndex).notifyItemChanged(position);
            if (this.adapter.context instanceof ProductListActivity) {
                ((ProductListActivity) this.adapter.context).refreshCartBadge(false);
            }
            CrashReporter.getInstance().logMessage("Product List Removed From Cart");
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override 
    public void removeItem(int position, Product product) {
        try {
            int quantity = product.getQuantity() + 1;
            product.setQuantity(quantity);
            this.adapter.similarProductsByProduct.get(this.listIndex).get(position).setQuantity(quantity);
            try {
                // The category id and name come from the first product of the strip, and the
                // source label depends on useImageV2. A JSONException is only printed, so the row
                // and the badge still update.
                Cart.init(this.adapter.context)
                    .addItem(product, product.getId(), quantity, "",
                        "" + this.adapter.similarProductsByProduct.get(this.listIndex).get(0).getCatId(),
                        this.adapter.similarProductsByProduct.get(this.listIndex).get(0)
                            .getCategoryName(), "", Boolean.FALSE,
                            this.adapter.useImageV2?"Recommendations - search page":"Recommendations - brands page");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.adapter.similarAdapters.get(this.listIndex).notifyItemChanged(position);

            // refreshCartBadge gets true only when the quantity went from 0 to 1, the first add.
            if (this.adapter.context instanceof ProductListActivity) {
                ((ProductListActivity) this.adapter.context).refreshCartBadge(quantity == 1);
            }
            AppController.getInstance().trackAddToCart(product,"ProductListingSimilarProductsView", "Add to cart");
            CrashReporter.getInstance().logMessage("Recommendation Product Added to Cart");
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
