package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One status change of an order (Order "logs"); Serializable because Order is.
 */
public class OrderLog implements Serializable {

    /**
     * Kept as the raw "yyyy-MM-dd HH:mm:ss" string; the detail screen reformats it.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("status")
    private String status;

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * The raw status string, null when the key is missing; nothing here maps it to fixed values.
     */
    public String getStatus() {
        return status;
    }
}
