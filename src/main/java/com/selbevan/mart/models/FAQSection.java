package com.selbevan.mart.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one FAQ section with its questions; also built by hand for fixed FAQ lists.
 */
public class FAQSection {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("faqs")
    private List<FAQ> faqs;

    /**
     * Null when neither the JSON nor setFaqs supplied a list.
     */
    public List<FAQ> getFaqs() {
        return faqs;
    }

    public String getName() {
        return name;
    }

    public void setFaqs(List<FAQ> faqs) {
        this.faqs = faqs;
    }

    /**
     * The id is written here but has no getter.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
