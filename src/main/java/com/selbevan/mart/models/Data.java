/*
 * Holds a list of order items and a list of tags. Neither getter replaces null with an empty list.
 */
package com.selbevan.mart.models;

import java.util.List;

public class Data {

    public List<Product> order_items;

    public List<Tag> tags;

    public List<Product> getOrder_items() {
        return order_items;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setOrder_items(List<Product> order_items) {
        this.order_items = order_items;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
