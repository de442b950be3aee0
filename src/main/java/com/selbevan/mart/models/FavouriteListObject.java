/*
 * Pairs a favourites list name, which defaults to an empty string, with its products, which
 * default to null until a list is set.
 */
package com.selbevan.mart.models;

import java.util.List;

public class FavouriteListObject {

    public String listName="";

    public List<Product> productList=null;

    public String getListName() {
        return listName;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
