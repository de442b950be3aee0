package com.selbevan.mart.models;

/**
 * One membership benefit row; built by hand on the subscription screens, never parsed from JSON.
 */
public class SubscriptionBenifitsModel {

    private String title;

    private String detail;

    /**
     * Both fields stay null until their setters run, as there is no constructor that takes them.
     */
    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
