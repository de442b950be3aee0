/*
 * Carries one OTC transaction response as plain strings, filled by Gson from JSON and exposed
 * through getters and setters that only copy values. Because the class is Serializable, a whole
 * instance can also be written and read through Java serialization.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OTCTransaction implements Serializable {
    /**
     * Each annotation repeats its field name, which pins the JSON key, so renaming the Java field
     * does not change which property Gson reads.
     */
    @SerializedName("orderId")
    private String orderId;

    @SerializedName("paymentToken")
    private String paymentToken;

    /**
     * The expiry and transaction date-times are kept as raw strings and are not parsed here, so
     * any format check or time comparison must happen wherever they are read.
     */
    @SerializedName("paymentTokenExpiryDateTime")
    private String paymentTokenExpiryDateTime;

    @SerializedName("responseCode")
    private String responseCode;

    /**
     * Response code and description are stored independently. Nothing in this class ties one to
     * the other or checks either for null.
     */
    @SerializedName("responseDesc")
    private String responseDesc;

    @SerializedName("storeId")
    private String storeId;

    @SerializedName("transactionDateTime")
    private String transactionDateTime;

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getPaymentTokenExpiryDateTime() {
        return paymentTokenExpiryDateTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public void setPaymentTokenExpiryDateTime(String paymentTokenExpiryDateTime) {
        this.paymentTokenExpiryDateTime = paymentTokenExpiryDateTime;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }
}
