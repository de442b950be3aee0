/*
 * Wishlist callbacks for one recommendation group of ProductListAdapterDiffUtils. groupIndex
 * selects both the product list and the inner adapter that the outer adapter keeps for it. addItem
 * takes one unit off the row's count and removes or updates the Cart entry; removeItem adds one
 * and puts the product in the Cart with a source label. Afterwards the row is redrawn, and the
 * cart badge is refreshed only when the context is a ProductListActivity. An out-of-range index is
 * caught and reported.
 */
package app.listeners2;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductListActivity;
import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;

public class ProductListCartListener implements WishlistListener {

    private final ProductListAdapterDiffUtils adapter;
    private final int groupIndex;

    public ProductListCartListener(ProductListAdapterDiffUtils adapter, int groupIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
    }

    @Override
    public void addItem(int position, Product product) {
        try {
            Product _productItem = adapter.similarProductsByProductId.get(groupIndex).get(position);
            int quantity = _productItem.getQuantity();
            // At 1 the count reaches 0 and the entry is removed; above 1 the cart is updated, so 4
            // becomes 3. The new count is written to the list once, after this branch.
            if (quantity > 0) {
                quantity = quantity - 1;
                if (quantity == 0) {
                    Cart.init(adapter.context).removeItem(_productItem.getId());
                } else {
                    Cart.init(adapter.context).updateQuantity(_productItem.getId(), quantity);
                }
            } else {
                Cart.init(adapter.context).removeItem(_productItem.getId());

            }

            adapter.similarProductsByProductId.get(groupIndex).get(position).setQuantity(quantity);
            adapter.similarAdaptersByProductId.get(groupIndex).notifyItemChanged(position);
            if (adapter.context instanceof ProductListActivity){
                ((ProductListActivity)adapter.context).refreshCartBadge(false);
            }
            CrashReporter.getInstance().logMessage("Product List Removed From Cart");
        }catch (IndexOutOfBoundsException e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void removeItem(int position, Product product) {
        try {
            int quantity = product.getQuantity();
            quantity = quantity + 1;
            product.setQuantity(quantity);
            adapter.similarProductsByProductId.get(groupIndex).get(position).setQuantity(quantity);
            try {
                // The category id and name come from the group's first product, not the tapped
                // one. The source label depends on the adapter's useImageV2 flag.
                Cart.init(adapter.context).addItem(product, product.getId(), quantity,
                        "",
                        adapter.similarProductsByProductId.get(groupIndex).get(0).getCatId() + "",
                        adapter.similarProductsByProductId.get(groupIndex).get(0).getCategoryName(),
                        "", false, adapter.useImageV2 ? "Recommendations - search page" : "Recommendations - brands page");

            } catch (JSONException e) {
                e.printStackTrace();

            }

            adapter.similarAdaptersByProductId.get(groupIndex).notifyItemChanged(position);
            // The badge is told the product is new to the cart only when the count has just
            // reached 1.
            if (adapter.context instanceof ProductListActivity){
                ((ProductListActivity)adapter.context).refreshCartBadge(quantity == 1);
            }
            AppController.getInstance().trackAddToCart(product, "ProductListingSimilarProductsView", "Add to cart");
            CrashReporter.getInstance().logMessage("Recommendation Product Added to Cart");
        }catch (IndexOutOfBoundsException e){
            CrashReporter.getInstance().recordError(e);
        }
    }
}
