/*
 * Two callbacks: addProduct receives one Product, and reset takes nothing.
 */
package app.listeners3;

import com.selbevan.mart.models.Product;

public interface CartListener {

    public void addProduct(Product product);

    public void reset();
}
