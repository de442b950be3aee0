package app.listeners3;

import com.selbevan.mart.models.Product;

/**
 * Wishlist changes, each reported with the list position and affected product.
 */
public interface WishlistListener {

    /**
     * Wishlist Item Adding
     *
     * @param position position
     * @param product  product
     */
    public void addItem(int position, Product product);

    /**
     * Wishlist Item Removal
     *
     * @param position    position
     * @param productData product data
     */
    public void removeItem(int position, Product productData);
}
