package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a membership plan; Serializable so it can travel in the "subscriptionplan" extra.
 * The price before discount is price plus discountFees.
 */
public class SubscriptionPlanModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Whole numbers only: a fractional value in the JSON makes Gson fail to parse the plan.
     */
    @SerializedName("price")
    private int price;

    /**
     * Amount taken off. For example, price 900 with discount_fees 100 gives a pre-discount price
     * of 1000.
     */
    @SerializedName("discount_fees")
    private int discountFees;

    @SerializedName("duration")
    private int duration;

    public int getDiscountFees() {
        return discountFees;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
