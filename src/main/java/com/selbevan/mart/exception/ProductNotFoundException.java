/*
 * Unchecked exception with a fixed message, for a product absent from the shopping cart.
 */
package com.selbevan.mart.exception;

public class ProductNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 43L;

    public ProductNotFoundException() {
        super("Product is not found in the shopping cart.");
    }
}
