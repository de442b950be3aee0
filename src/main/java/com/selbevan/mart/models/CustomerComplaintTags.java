/*
 * Holds the tag data of a customer complaint as parsed by Gson: feedback names, rating, title,
 * product names and unit, and comments.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CustomerComplaintTags implements Serializable {

    @SerializedName("feedback_names")
    private String feedbackNames;

    @SerializedName("rating")
    private int orderRating;


    @SerializedName("title")
    private String title;


    /**
     * This key and Product Unit contain a space, and Comments is capitalised, so the JSON must use
     * exactly these spellings.
     */
    @SerializedName("Product Names")
    private String Product_Names;


    @SerializedName("Product Unit")
    private String Product_Unit;

    /**
     * Public, unlike the other fields, so it can be set directly as well as through setComments.
     */
    @SerializedName("Comments")
    public String Comments;

    public String getComments() {
        return Comments;
    }

    public String getFeedbackNames() {
        return feedbackNames;
    }

    public int getOrderRating() {
        return orderRating;
    }

    public String getProduct_Names() {
        return Product_Names;
    }

    public String getProduct_Unit() {
        return Product_Unit;
    }

    public String getTitle() {
        return title;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    /**
     * The setter for feedbackNames is named setFeedbacks, so it does not pair by name with
     * getFeedbackNames.
     */
    public void setFeedbacks(String feedbackNames) {
        this.feedbackNames = feedbackNames;
    }

    public void setOrderRating(int orderRating) {
        this.orderRating = orderRating;
    }

    public void setProduct_Names(String product_Names) {
        Product_Names = product_Names;
    }

    public void setProduct_Unit(String product_Unit) {
        Product_Unit = product_Unit;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
