/*
 * Holds the details of one order as read from JSON. Most fields are named in snake_case to match
 * their JSON keys under Gson's default naming, while two camelCase fields are bound to their keys
 * with SerializedName. Each field has a plain getter and setter, and nothing is computed or
 * checked, so keys missing from the JSON leave Java defaults of 0, null or false.
 */
package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

public class ResponseLastOrder
{
    /**
     * Names like user_id match the JSON keys only because they are written in snake_case; renaming
     * one to camelCase would stop Gson filling it unless a SerializedName is added.
     */
    private int user_id;
    private int discount_fcm;
    private int rating;
    private String display_id;
    private int vendor_id;
    private String bill_image;
    private int id;
    /**
     * shopper_id is a String while user_id, vendor_id, id and delivery_person_id are ints, so it
     * keeps whatever text the JSON carries.
     */
    private String shopper_id;
    /**
     * Delivery charges are held as a whole-number int, unlike the double total and discount.
     */
    private int delivery_charges;
    /**
     * The JSON key application_total fills this camelCase field; getApplicationTotal returns 0.0
     * when the key is absent.
     */
    @SerializedName("application_total")
    private double applicationTotal;

    public double getPromo_discount() {
        return promo_discount;
    }

    public void setPromo_discount(double promo_discount) {
        this.promo_discount = promo_discount;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on Gson or on
     * the getter and setter above.
     */
    private double promo_discount;
    private String notes;
    /**
     * The timestamps and delivery_time are kept as raw strings; nothing in this class parses or
     * compares them.
     */
    private String updated_at;
    private String delivery_time;
    private String created_at;
    private String status;
    private int delivery_person_id;
    private String promo_code;
    /**
     * Like discount_fcm and rating, this int has no range check here and reads 0 when absent.
     */
    private int rating_declined;

    public boolean isTicketGeneratedFromReport() {
        return ticketGeneratedFromReport;
    }

    public void setTicketGeneratedFromReport(boolean ticketGeneratedFromReport) {
        this.ticketGeneratedFromReport = ticketGeneratedFromReport;
    }

    /**
     * The JSON key ticket_from_dispute_center fills this boolean, read through
     * isTicketGeneratedFromReport; a missing key leaves it false.
     */
    @SerializedName("ticket_from_dispute_center")
    private boolean ticketGeneratedFromReport;

    public int getUser_id ()
    {
        return user_id;
    }

    public void setUser_id (int user_id)
    {
        this.user_id = user_id;
    }

    public int getDiscount_fcm ()
    {
        return discount_fcm;
    }

    public void setDiscount_fcm (int discount_fcm)
    {
        this.discount_fcm = discount_fcm;
    }

    public int getRating ()
    {
        return rating;
    }

    public void setRating (int rating)
    {
        this.rating = rating;
    }

    public String getDisplay_id ()
    {
        return display_id;
    }

    public void setDisplay_id (String display_id)
    {
        this.display_id = display_id;
    }

    public int getVendor_id ()
    {
        return vendor_id;
    }

    public void setVendor_id (int vendor_id)
    {
        this.vendor_id = vendor_id;
    }

    public String getBill_image ()
    {
        return bill_image;
    }

    public void setBill_image (String bill_image)
    {
        this.bill_image = bill_image;
    }

    public int getId ()
    {
        return id;
    }

    public void setId (int id)
    {
        this.id = id;
    }

    public String getShopper_id ()
    {
        return shopper_id;
    }

    public void setShopper_id (String shopper_id)
    {
        this.shopper_id = shopper_id;
    }

    public int getDelivery_charges ()
    {
        return delivery_charges;
    }

    public void setDelivery_charges (int delivery_charges)
    {
        this.delivery_charges = delivery_charges;
    }

    public double getApplicationTotal ()
    {
        return applicationTotal;
    }

    public void setApplicationTotal (double applicationTotal)
    {
        this.applicationTotal = applicationTotal;
    }

    public String getNotes ()
    {
        return notes;
    }

    public void setNotes (String notes)
    {
        this.notes = notes;
    }

    public String getUpdated_at ()
    {
        return updated_at;
    }

    public void setUpdated_at (String updated_at)
    {
        this.updated_at = updated_at;
    }

    public String getDelivery_time ()
    {
        return delivery_time;
    }

    public void setDelivery_time (String delivery_time)
    {
        this.delivery_time = delivery_time;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public void setCreated_at (String created_at)
    {
        this.created_at = created_at;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public int getDelivery_person_id ()
    {
        return delivery_person_id;
    }

    public void setDelivery_person_id (int delivery_person_id)
    {
        this.delivery_person_id = delivery_person_id;
    }

    public String getPromo_code ()
    {
        return promo_code;
    }

    public void setPromo_code (String promo_code)
    {
        this.promo_code = promo_code;
    }

    public int getRating_declined ()
    {
        return rating_declined;
    }

    public void setRating_declined (int rating_declined)
    {
        this.rating_declined = rating_declined;
    }
    
}
