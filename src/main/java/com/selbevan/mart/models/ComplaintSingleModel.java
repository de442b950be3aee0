/*
 * Groups an order id with a product list and a tag for one complaint. The fields are public and
 * the accessors add no checks.
 */
package com.selbevan.mart.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplaintSingleModel implements Serializable {

    //Array List of Products

    public ArrayList<Product> productList;

    /**
     * Java serialization of this object succeeds only if the Tag and Product instances it holds
     * are serializable too.
     */
    public Tag tag;

    public String orderId;

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public Tag getTag() {
        return tag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductList(ArrayList<Product> productList) {
        this.productList = productList;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
