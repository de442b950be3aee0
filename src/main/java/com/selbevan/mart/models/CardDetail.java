/*
 * Holds a saved payment card parsed by Gson and exposes the stored last four digits in a masked
 * form.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CardDetail implements Serializable {

    @SerializedName("last4")
    private String cardNumber;

    @SerializedName("issuer")
    private String bankName;

    @SerializedName("id")
    private int id;

    @SerializedName("scheme")
    private String cardBrand;

    private Boolean isEdit = false;

    public String getBankName() {
        return bankName;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    /**
     * Prefixes twelve asterisks unless id is -1 or the digits are null or empty. For example, id 5
     * with 4242 gives ************4242, while id -1 returns 4242 as stored.
     */
    public String getCardNumber() {
        if (id != -1 && cardNumber != null && !cardNumber.isEmpty())
            return "************" + cardNumber;
        return cardNumber;
    }

    public Boolean getEdit() {
        return isEdit;
    }

    public int getId() {
        return id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }

    public void setId(int id) {
        this.id = id;
    }
}
