/*
 * Changes cart quantities for products in the product detail screen's recommendation list. addItem
 * takes one unit off the product at that list index and removes it from the cart at zero.
 * removeItem adds one unit, records the product in updatedProducts and reports an add-to-cart
 * event. Both refresh the row and the cart button; an index outside the list is recorded as an
 * error, and nothing after it runs.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;

public class RecommendationCartListener implements WishlistListener {
	
	public final ProductDetailActivity activity;

	public RecommendationCartListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void addItem(int productId, Product product) {
		try {
			int qtyNew;

			// productId is used here as a list position, not as a product id.
			Product p = activity.similarProducts.get(productId);
			int qty = p.getQuantity();

			if (qty > 0) {
				qtyNew = qty - 1;

				if (qtyNew == 0) {
					Cart.init(activity).removeItem(p.getId());
				} else {
					Cart.init(activity).updateQuantity(p.getId(), qtyNew);
				}
				qty = qtyNew;

			} else {
				// A quantity already at zero or below still removes the item and keeps qty as it
				// was.
				Cart.init(activity).removeItem(p.getId());

			}
			activity.similarProducts.get(productId).setQuantity(qty);
			activity.similarProductsAdapter.notifyItemChanged(productId);
			activity.updateCartButton(false);
			CrashReporter.getInstance().logMessage("Recommendation Product Removed from Cart");
		} catch (IndexOutOfBoundsException e) {
			CrashReporter.getInstance().recordError(e);
		}
	}

	@Override
	public void removeItem(int productId, Product product) {
		try {
			int quantity = product.getQuantity() + 1;
			product.setQuantity(quantity);
			activity.similarProducts.get(productId).setQuantity(quantity);
			try {
				// The category id and name come from the first recommendation in the list, not
				// from this product.
				Cart.init(activity).addItem(product, product.getId(), quantity, "",
						"" + activity.similarProducts.get(0).getCatId(), activity.similarProducts.get(0).getCategoryName(), "", false, "Recommendations - product detail page");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.updatedProducts.put(product.getId(), product);
			activity.similarProductsAdapter.notifyItemChanged(productId);
			// This is true only when this add took the product from zero to one, for example
			// quantity 0 becoming 1.
			activity.updateCartButton(quantity == 1);
			AppController.getInstance().trackAddToCart(activity.product, "ProductDetailRecommendationProductsView", "Add to cart");
			CrashReporter.getInstance().logMessage("Recommendation Product Added to Cart");
		} catch (IndexOutOfBoundsException e) {
			CrashReporter.getInstance().recordError(e);
		}
	}
}
