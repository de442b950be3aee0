package com.selbevan.mart.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a category tree node: the vendor category list nests children under
 * "sub_category", the deals list carries products under "products". Serializable because lists of
 * categories travel in intents and bundles; equality and hashing use only the id, so
 * new Category(id) finds a category in a list.
 */
public class Category implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("name_ur")
    private String urduName;

    @SerializedName("description")
    private String description;

    @SerializedName("description_ur")
    private String urduDescription;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Null when the JSON has no children.
     */
    @SerializedName("sub_category")
    private List<Category> subCategory;

    /**
     * Null unless the JSON carries products (the deals answer does).
     */
    @SerializedName("products")
    private List<Product> productList;

    /**
     * Used by Gson. It leaves id at 0 and every other field null until parsing fills them.
     */
    public Category() {
    }

    /**
     * A lookup key: only the id is set, and the id is all that equals compares.
     */
    public Category(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public List<Category> getSubCategory() {
        return subCategory;
    }

    public String getUrduDescription() {
        return urduDescription;
    }

    public String getUrduName() {
        return urduName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCategory(List<Category> subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Categories are equal when their ids match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;
        // Only ids are compared, so two nodes with the same id but different names or children are
        // equal. For example, new Category(5) equals any parsed category 5.
        return id == ((Category) other).id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals; a HashSet of categories keeps one node per
        // id.
        return id;
    }
}
