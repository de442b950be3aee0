package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a city, held by Vendor under the "city" key and listed on the city screen.
 */
public class City implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Id 0 and a null name when those keys are missing from the JSON.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
