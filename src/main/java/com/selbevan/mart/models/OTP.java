package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an OTP request answer's "data"; Serializable so it can travel in the "otp_obj"
 * extra. The phone number is set by the app after parsing.
 */
public class OTP implements Serializable {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("phone_number")
    private String phoneNumber;

    public String getAccessToken() {
        return accessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Overwrites any "phone_number" value that came with the JSON.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
