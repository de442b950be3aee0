/*
 * Holds one notification record read from JSON by Gson. Its getters and setters only copy fields
 * in and out, so each value is exactly what the server sent or what a setter last stored.
 */
package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

public class Notification {
    private String code;

    /**
     * Gson matches JSON against the SerializedName keys, not the Java field names, so a field can
     * be renamed freely, but changing a key changes which JSON property fills it.
     */
    @SerializedName("days_ago")
    private String daysAgo;

    @SerializedName("expiry_date")
    private String expiryDate;

    /**
     * This field has no key annotation, so the JSON property must be named id. If that property is
     * absent, Gson leaves the primitive at 0, while absent string fields stay null.
     */
    private int id;

    @SerializedName("panel_message")
    private String message;

    @SerializedName("panel_message_image")
    private String messageImage;

    @SerializedName("panel_message_title")
    private String messageTitle;

    @SerializedName("target_audience")
    private String targetAudience;

    public String getCode() {
        return code;
    }

    public String getDaysAgo() {
        return daysAgo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageImage() {
        return messageImage;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getTargetAudience() {
        return targetAudience;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDaysAgo(String daysAgo) {
        this.daysAgo = daysAgo;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageImage(String messageImage) {
        this.messageImage = messageImage;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setTargetAudience(String targetAudience) {
        this.targetAudience = targetAudience;
    }
}
