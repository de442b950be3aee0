/*
 * Carries subscription figures (days left, free deliveries, cashback, saved amount and plan name),
 * each bound to a JSON key through Gson's SerializedName. Because it is Serializable, a whole
 * instance can travel as one Intent or Bundle extra.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionStats implements Serializable {

    @SerializedName("daysLeft")
    private int daysLeft;

    @SerializedName("freeDeliveries")
    private int freeDeliberies;

    @SerializedName("cashBack")
    private int cashBack;

    /**
     * The JSON key is savedAmount, while the field and its accessors use saveAmount.
     */
    @SerializedName("savedAmount")
    private int saveAmount;

    @SerializedName("plan_name")
    public String planName;


    public int getCashBack() {
        return cashBack;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public int getFreeDeliberies() {
        return freeDeliberies;
    }

    public String getPlanName() {
        return planName;
    }

    public int getSaveAmount() {
        return saveAmount;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public void setFreeDeliberies(int freeDeliberies) {
        this.freeDeliberies = freeDeliberies;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setSaveAmount(int saveAmount) {
        this.saveAmount = saveAmount;
    }


}
