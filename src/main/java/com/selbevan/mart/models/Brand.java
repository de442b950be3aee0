/*
 * Holds one brand as parsed by Gson: id, name, slug, several image strings, an active flag, a
 * product figure, a rank and a grouping type id. Each JSON key maps to its field through
 * @SerializedName. Every getter and setter just reads or writes one field without checks, so
 * absent keys leave strings null and ints zero.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Brand implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("image")
    private String image;

    /**
     * Stored as an int rather than a boolean, so callers compare it against a number.
     */
    @SerializedName("is_active")
    private int isActive;

    /**
     * An int read from the products key, not a list of product objects.
     */
    @SerializedName("products")
    private int products;

    /**
     * full_image and brand_slider_image are separate keys from image, and each one fills only its
     * own field.
     */
    @SerializedName("full_image")
    private String fullImage;

    @SerializedName("rank")
    private int rank;

    @SerializedName("brand_slider_image")
    private String brandSliderImage;

    @SerializedName("grouping_type_id")
    private int groupingTypeId;

    public String getBrandSliderImage() {
        return brandSliderImage;
    }

    public String getFullImage() {
        return fullImage;
    }

    public int getGroupingTypeId() {
        return groupingTypeId;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public int getProducts() {
        return products;
    }

    public int getRank() {
        return rank;
    }

    public String getSlug() {
        return slug;
    }

    public void setBrandSliderImage(String brandSliderImage) {
        this.brandSliderImage = brandSliderImage;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public void setGroupingTypeId(int groupingTypeId) {
        this.groupingTypeId = groupingTypeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(int products) {
        this.products = products;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
