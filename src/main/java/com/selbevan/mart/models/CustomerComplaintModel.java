package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the whole complaint-load answer; only its "data" object (order items and tags) is
 * read.
 */
public class CustomerComplaintModel {

    @SerializedName("data")
    public Data data;

    /**
     * Null when the answer has no "data" key.
     */
    public Data getData() {
        return data;
    }
}
