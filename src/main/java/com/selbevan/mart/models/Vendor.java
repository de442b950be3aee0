/*
 * Describes a vendor: contact details, image, opening and closing times, city, deals section
 * names, delivery charge settings and delivery options. Gson fills unannotated fields from JSON
 * keys that match their names, while SerializedName maps the m-prefixed and renamed fields to
 * their snake_case keys. Identity is the numeric id alone, since equals and hashCode ignore every
 * other field, so vendors can be deduplicated or looked up in hash collections by id.
 */
package com.selbevan.mart.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Vendor {
    private String address;
    private String closing_time;
    private String code;
    private String email;
    private int id;
    private String image;
    private String minutes;
    private String name;
    private String opening_time;
    @SerializedName("city")
    private City mCity;

    @SerializedName("deals_section_name")
    private String mDealSectionName;

    @SerializedName("deals_section_name_ur")
    private String mDealSectionUrduName;


    @SerializedName("member_fst")
    private int fst;

    /**
     * Held as a double, while the free-delivery threshold below is an int; this class never
     * combines the two.
     */
    @SerializedName("delivery_charges")
    private double mDeliveryCharges;

    @SerializedName("delivery_free_after")
    private int mDeliveryFreeAfter;

    /**
     * The JSON key is the singular delivery_option, though it holds a list.
     */
    @SerializedName("delivery_option")
    private List<DeliveryOption> delivery_options;


    public String getAddress() {
        return address;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public String getCode() {
        return code;
    }

    public String getDealSectionName() {
        return mDealSectionName;
    }

    public double getDeliveryCharges() {
        return mDeliveryCharges;
    }

    public int getDeliveryFreeAfter() {
        return mDeliveryFreeAfter;
    }

    public List<DeliveryOption> getDelivery_options() {
        return delivery_options;
    }

    public String getEmail() {
        return email;
    }

    public int getFst() {
        return fst;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getName() {
        return name;
    }

    public String getOpening_time() {
        return opening_time;
    }

    /**
     * Returns the whole City object read from the city key, not a numeric id.
     */
    public City getmCityId() {
        return mCity;
    }

    public String getmDealSectionUrduName() {
        return mDealSectionUrduName;
    }

    /**
     * Two vendors with id 7 are equal even if their names or cities differ, so a HashSet keeps
     * only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps a subclass instance unequal to a
        // plain Vendor with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        Vendor vendor = (Vendor) o;
        return id == vendor.id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which matches equals comparing only id; changing id after
        // insertion into a HashSet or HashMap leaves the entry filed under its old hash.
        return id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDealSectionName(String mDealSectionName) {
        this.mDealSectionName = mDealSectionName;
    }

    public void setDeliveryCharges(double mDeliveryCharges) {
        this.mDeliveryCharges = mDeliveryCharges;
    }

    public void setDeliveryFreeAfter(int mDeliveryFreeAfter) {
        this.mDeliveryFreeAfter = mDeliveryFreeAfter;
    }

    public void setDelivery_options(List<DeliveryOption> delivery_options) {
        this.delivery_options = delivery_options;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFst(int fst) {
        this.fst = fst;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public void setmCityId(City mCity) {
        this.mCity = mCity;
    }

    public void setmDealSectionUrduName(String mDealSectionUrduName) {
        this.mDealSectionUrduName = mDealSectionUrduName;
    }
}
