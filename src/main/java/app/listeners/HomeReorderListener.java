/*
 * Quantity steppers for the home screen's reorder list: addItem takes one unit off the cart entry
 * and removeItem adds one. Both update the Cart store, the product model in
 * activity.reorderProducts, the adapter row and the cart badge, in that order. Both send an
 * IndexOutOfBoundsException from a stale position to CrashReporter.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.AppSession;
import app.session.CrashReporter;

public class HomeReorderListener
  implements WishlistListener
{
  public final HomeActivity activity;
  
  public HomeReorderListener(HomeActivity activity)
  {
    this.activity = activity;
  }
  
  // Lowers the cart quantity of the reorder item; removes it once it reaches zero
  public void addItem(int position, Product product)
  {
    try
    {
      Product reorderProduct = this.activity.reorderProducts.get(position);
      int quantity = reorderProduct.getQuantity();
      // Example: quantity 3 becomes 2 and is updated in the cart; quantity 1 becomes 0 and the
      // item is removed.
      if (quantity > 0)
      {
        if (--quantity == 0) {
          Cart.init(this.activity).removeItem(reorderProduct.getId());
        } else {
          Cart.init(this.activity).updateQuantity(reorderProduct.getId(), quantity);
        }
      }
      else
      {
        // A quantity already at zero or below is removed from the cart and left unchanged in the
        // model.
        Cart.init(this.activity).removeItem(reorderProduct.getId());
      }
      this.activity.reorderProducts.get(position).setQuantity(quantity);
      CrashReporter.getInstance().logMessage("Reorder Product Removed from Cart on Home");
      this.activity.reorderAdapter.notifyItemChanged(position);
      this.activity.refreshCartBadge(false);
      this.activity.updateCartBadge();
      return;
    }
    catch (IndexOutOfBoundsException e)
    {
      CrashReporter.getInstance().recordError(e);
    }
  }
  
  public void removeItem(int position, Product product)
  {
    try
    {
      int quantity = product.getQuantity() + 1;
      product.setQuantity(quantity);
      this.activity.reorderProducts.get(position).setQuantity(quantity);
      try
      {
        // Category id and name come from reorderProducts item 0, so an empty list throws
        // IndexOutOfBoundsException, which is handled below.
        Cart.init(this.activity).addItem(product, product.getId(), quantity, AppSession.reorderSectionTitle, "" + this.activity.reorderProducts.get(0).getCatId(), this.activity.reorderProducts.get(0).getCategoryName(), "", Boolean.FALSE, "");
      }
      catch (JSONException e)
      {
        // A JSON failure while adding is only printed; tracking, adapter and badge updates still
        // run.
        e.printStackTrace();
      }
      AppController.getInstance().trackAddToCart(product, "HomeReorderView", "Add to cart");
      CrashReporter.getInstance().logMessage("Reorder Product Added to Cart on Home");
      this.activity.reorderAdapter.notifyItemChanged(position);
      HomeActivity homeActivity = this.activity;
      boolean firstItem;
      // refreshCartBadge gets true only when this tap raised the quantity from 0 to 1.
      if (quantity == 1) {
        firstItem = true;
      } else {
        firstItem = false;
      }
      homeActivity.refreshCartBadge(firstItem);
      this.activity.updateCartBadge();
      return;
    }
    catch (IndexOutOfBoundsException e)
    {
      CrashReporter.getInstance().recordError(e);
    }
  }
}
