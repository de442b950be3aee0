/*
 * Holds a customer profile parsed by Gson: identity and contact details, device and push
 * identifiers, wallet, referral and reward amounts, verification flags, a nested Vendor and some
 * promotion data. Annotated fields take the JSON key given in @SerializedName. The rest use their
 * own names, which is why several fields keep underscores, such as phone_number and vendor_id.
 * Every accessor reads or writes one field directly, and only getMember adds a default. Unlike
 * several sibling models, this class is not Serializable.
 */
package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

public class Customer {


    @SerializedName("gender")
    private String gender;

    /**
     * Has no annotation, so under Gson's default naming it reads the id key.
     */
    private int id;

    /**
     * An int read from free_deliveries, which is zero when the key is absent.
     */
    @SerializedName("free_deliveries")
    private int freeDelivery;

    /**
     * Fed from address_2, while the address key fills location below, so getAddress and
     * getLocation return different JSON values.
     */
    @SerializedName("address_2")
    private String address;

    @SerializedName("dob")
    private String dateOfBirth;

    /**
     * Doubles such as this one and the two reward fields default to 0.0 when their keys are
     * missing.
     */
    @SerializedName("wallet_amount")
    private double walletAmount;

    @SerializedName("referral_code")
    private String referralCode;

    /**
     * referent_reward and referee_reward are two separate keys that differ by one letter, so check
     * which getter is meant.
     */
    @SerializedName("referent_reward")
    private double referentReward;

    @SerializedName("referee_reward")
    private double refereeReward;

    /**
     * phone_number, device_id, onesignal_id, token and comments map to keys of the same names.
     */
    private String phone_number;

    private String device_id;

    private String onesignal_id;

    private String token;

    private String comments;

    /**
     * Filled from the address key, not from address_2.
     */
    @SerializedName("address")
    private String location;

    private int vendor_id;

    private int is_ios;

    /**
     * A double read from manual_amount, kept separate from walletAmount.
     */
    @SerializedName("manual_amount")
    private double manualAmount;

    private String email;

    private String name;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("email_source")
    private String emailSource;

    /**
     * A nested object that Gson builds from the vendor key. It stays null when the key is absent,
     * and vendor_id is kept separately as an int.
     */
    private Vendor vendor;

    private String location_coordinates;

    /**
     * Boxed, so it is null when is_member is missing.
     */
    @SerializedName("is_member")
    private Boolean isMember;

    /**
     * verified, verified_by and is_verified are three separate int fields read from their own
     * keys, and no method links them.
     */
    private int verified;

    private int verified_by;

    private int is_verified;

    @SerializedName("promotion_expiring_in_days")
    private int promotionalExpiryDays;

    /**
     * discount_fcm and screen also use their field names as keys.
     */
    private int discount_fcm;

    private String screen;

    public String getAddress() {
        return address;
    }

    public String getComments() {
        return comments;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getDiscount_fcm() {
        return discount_fcm;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailSource() {
        return emailSource;
    }

    public int getFreeDelivery() {
        return freeDelivery;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getIs_ios() {
        return is_ios;
    }

    public int getIs_verified() {
        return is_verified;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_coordinates() {
        return location_coordinates;
    }

    public double getManualAmount() {
        return manualAmount;
    }

    /**
     * Turns a null isMember into false, so callers get false rather than null when the key was
     * absent.
     */
    public Boolean getMember() {
        if (isMember == null)
            return false;
        return isMember;
    }

    public String getName() {
        return name;
    }

    public String getOnesignal_id() {
        return onesignal_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPromotionalExpiryDays() {
        return promotionalExpiryDays;
    }

    public double getRefereeReward() {
        return refereeReward;
    }

    public double getReferentReward() {
        return referentReward;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getScreen() {
        return screen;
    }

    public String getToken() {
        return token;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public int getVerified() {
        return verified;
    }

    public int getVerified_by() {
        return verified_by;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDiscount_fcm(int discount_fcm) {
        this.discount_fcm = discount_fcm;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailSource(String emailSource) {
        this.emailSource = emailSource;
    }

    public void setFreeDelivery(int freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_ios(int is_ios) {
        this.is_ios = is_ios;
    }

    public void setIs_verified(int is_verified) {
        this.is_verified = is_verified;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocation_coordinates(String location_coordinates) {
        this.location_coordinates = location_coordinates;
    }

    public void setManualAmount(double manualAmount) {
        this.manualAmount = manualAmount;
    }

    /**
     * Accepts null, after which getMember reports false.
     */
    public void setMember(Boolean member) {
        isMember = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnesignal_id(String onesignal_id) {
        this.onesignal_id = onesignal_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPromotionalExpiryDays(int promotionalExpiryDays) {
        this.promotionalExpiryDays = promotionalExpiryDays;
    }

    public void setRefereeReward(double refereeReward) {
        this.refereeReward = refereeReward;
    }

    public void setReferentReward(double referentReward) {
        this.referentReward = referentReward;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public void setVerified_by(int verified_by) {
        this.verified_by = verified_by;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }
}
