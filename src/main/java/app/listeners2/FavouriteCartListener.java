/*
 * Wishlist callbacks for a product row inside one favourite-list group. addItem lowers the row's
 * quantity by one and removes or updates it in the Cart; removeItem raises it by one and adds it
 * to the Cart under the list's name. Afterwards the inner adapter chosen by groupIndex redraws the
 * row. The FavouriteListAcitivty context then refreshes its cart badge and saves the product back
 * into the named list. An out-of-range position is caught and reported.
 */
package app.listeners2;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.FavouriteListAcitivty;
import com.selbevan.mart.adapter.ShowFavouriteListAdapter;
import com.selbevan.mart.models.FavouriteListObject;
import com.selbevan.mart.models.Product;

import org.json.JSONException;

import app.cart.Cart;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;

public class FavouriteCartListener implements WishlistListener {

    private final ShowFavouriteListAdapter adapter;
    private final FavouriteListObject favouriteList;
    private final int groupIndex;

    public FavouriteCartListener(ShowFavouriteListAdapter adapter, FavouriteListObject favList, int groupIndex) {
        this.adapter = adapter;
        this.favouriteList = favList;
        this.groupIndex = groupIndex;
    }

    @Override
    public void addItem(int position, Product product) {
        try {
            // The product is read from the list by position; the product argument is not used in
            // this method.
            Product _productItem = favouriteList.getProductList().get(position);
            int quantity = _productItem.getQuantity();
            // At 1 the count drops to 0 and the item leaves the cart. Above 1 the cart keeps the
            // item with the new count, so 3 becomes 2.
            if (quantity > 0) {
                quantity = quantity - 1;
                _productItem.setQuantity(quantity);
                if (quantity == 0) {
                    Cart.init(adapter.context).removeItem(_productItem.getId());
                } else {
                    Cart.init(adapter.context).updateQuantity(_productItem.getId(), quantity);
                }
            } else {
                // A count already at 0 or below is kept unchanged, and the item is removed from
                // the cart anyway.
                _productItem.setQuantity(quantity);
                Cart.init(adapter.context).removeItem(_productItem.getId());

            }

            favouriteList.getProductList().get(position).setQuantity(quantity);
            adapter.dealsAdapters.get(groupIndex).notifyItemChanged(position);
            ((FavouriteListAcitivty)adapter.context).refreshCartBadge(false);
            CrashReporter.getInstance().logMessage("Favourite List Product Removed from Cart");
            ((FavouriteListAcitivty)adapter.context).appSession.prefs.updateProductList(favouriteList.getProductList().get(position), favouriteList.listName, false);
        }catch (IndexOutOfBoundsException e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void removeItem(int position, Product product) {
        try {

            // Here the passed product is incremented, and the list entry at the same position is
            // set to the same count; 0 becomes 1.
            int quantity = product.getQuantity();
            quantity = quantity + 1;
            product.setQuantity(quantity);

            favouriteList.getProductList().get(position).setQuantity(quantity);
            try {
                // A JSONException from the cart is only printed, so the row redraw and badge
                // refresh below still happen.
                Cart.init(adapter.context).
                        addItem(product, product.getId(),
                                quantity, favouriteList.listName, product.getCatId() + "",
                                product.getCategoryName(), "", false,"");

            } catch (JSONException e) {
                e.printStackTrace();

            }

            // After the redraw, the badge refresh gets true only when the count has just become 1,
            // that is, when the product is new to the cart.
            adapter.dealsAdapters.get(groupIndex).notifyItemChanged(position);
            ((FavouriteListAcitivty)adapter.context).refreshCartBadge(quantity == 1);
            AppController.getInstance().trackAddToCart(favouriteList.getProductList().get(position), "ProductDetailRecommendationProductsView", "Add to cart");
            CrashReporter.getInstance().logMessage("Favourite List Product Added to Cart");
            ((FavouriteListAcitivty)adapter.context).appSession.prefs.updateProductList(favouriteList.getProductList().get(position), favouriteList.listName, false);
        }catch (IndexOutOfBoundsException e){
            CrashReporter.getInstance().recordError(e);
        }
    }
}
