/*
 * Holds a flash deal parsed by Gson: its id, title, start and end times, percentage, per-order
 * quantity limit, price, vendor product id and status. Each field is filled from the JSON key in
 * its @SerializedName, and the accessors read or write it without checks or conversion.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FlashDeal implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /**
     * The start and end times stay as the raw strings from start_time and end_time. Nothing here
     * parses them.
     */
    @SerializedName("start_time")
    private String dealStartTime;

    @SerializedName("end_time")
    private String dealEndTime;

    @SerializedName("percentage")
    private int dealPercentage;

    /**
     * Filled from allowed_quantity. The field name differs from the key, so trace server data by
     * the key.
     */
    @SerializedName("allowed_quantity")
    private int maxPerOrderLimit;

    /**
     * price is a double while percentage is an int, and neither is derived from the other here.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("vendor_product_id")
    private int vendorProductId;

    @SerializedName("status")
    private int status;

    public String getDealEndTime() {
        return dealEndTime;
    }

    public int getDealPercentage() {
        return dealPercentage;
    }

    public String getDealStartTime() {
        return dealStartTime;
    }

    public int getId() {
        return id;
    }

    public int getMaxPerOrderLimit() {
        return maxPerOrderLimit;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getVendorProductId() {
        return vendorProductId;
    }

    public void setDealEndTime(String dealEndTime) {
        this.dealEndTime = dealEndTime;
    }

    public void setDealPercentage(int dealPercentage) {
        this.dealPercentage = dealPercentage;
    }

    public void setDealStartTime(String dealStartTime) {
        this.dealStartTime = dealStartTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxPerOrderLimit(int maxPerOrderLimit) {
        this.maxPerOrderLimit = maxPerOrderLimit;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVendorProductId(int vendorProductId) {
        this.vendorProductId = vendorProductId;
    }
}
