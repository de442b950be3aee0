/*
 * Holds one category option of a search filter as parsed by Gson, with its id, name, product count
 * and an isSelected flag.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import app.cart.Purchasable;

/**
 * Filter facet that also implements Purchasable, which has no real item data here, so the
 * Purchasable methods return null or 0 placeholders.
 */
public class FacetsCategoryNames implements Purchasable, Serializable {
    @Override
    public String getName() {
        return null;
    }

    public double getPrice() {
        return 0;
    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @Override
    public String getPlacementContext() {
        return null;
    }

    /**
     * A String, not a number, read from num_of_products, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("num_of_products")
    public String categoryCount;


    @SerializedName("id")
    private int id;




    @SerializedName("name")
    public String categoryName;




    /**
     * Public and not transient, so Gson also reads an isSelected key if one is present. Otherwise
     * it starts false.
     */
    public boolean isSelected;

    /**
     * getCateGoryName and getCategoryName, and their two setters, all use the same categoryName
     * field, so either spelling reads or changes the same value.
     */
    public String getCateGoryName() {
        return categoryName;
    }

    public String getCategoryCount() {
        return categoryCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCateGoryName(String cateGoryName) {
        this.categoryName = cateGoryName;
    }

    public void setCategoryCount(String categoryCount) {
        this.categoryCount = categoryCount;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
