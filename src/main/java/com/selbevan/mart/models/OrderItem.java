/*
 * Groups an order's products into two lists, which Gson reads from the found and not_found JSON
 * keys. Either list is null when its key is absent.
 */
package com.selbevan.mart.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderItem implements Serializable {
    @SerializedName("found")
    private List<Product> foundItems;

    @SerializedName("not_found")
    private List<Product> notFoundItems;

    /**
     * Both getters return the stored list itself, so changes a caller makes show up in this
     * object.
     */
    public List<Product> getFoundItems() {
        return foundItems;
    }

    public List<Product> getNotFoundItems() {
        return notFoundItems;
    }

    public void setFoundItems(List<Product> foundItems) {
        this.foundItems = foundItems;
    }

    public void setNotFoundItems(List<Product> notFoundItems) {
        this.notFoundItems = notFoundItems;
    }
}
