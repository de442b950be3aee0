/*
 * Models one order read from JSON by Gson: totals and charges as doubles, delivery and creation
 * times as raw strings, a nested item group, log entries and several integer flags. Getters and
 * setters only copy fields, so no total is recomputed or checked against the others. The nested
 * ORDER_STATUS enum maps the server's status key to a display label drawn from the app's string
 * resources.
 */
package com.selbevan.mart.models;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing a field makes previously serialized orders fail to deserialize. The nested OrderItem
 * is itself Serializable.
 */
public class Order implements Serializable {

    /**
     * amount, applicationTotal, deliveryCharges, promoDiscount and walletAmountUsed are separate
     * JSON values. The class never derives one from another, so any display that needs them to
     * agree must compute that itself.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("application_total")
    private double applicationTotal;

    /**
     * These flags arrive as integers rather than booleans. Gson leaves each at 0 when its key is
     * absent, and no getter interprets the value.
     */
    @SerializedName("can_create_ticket")
    private int canCreateTicket;

    @SerializedName("can_rate")
    private int canRate;

    @SerializedName("comment")
    private String comment;

    /**
     * The field name differs from its JSON key. Gson fills it only from that key and leaves it at
     * 0 when the key is absent.
     */
    @SerializedName("zendesk_ticket_id")
    private int complaintTicketId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("delivery_charges")
    private double deliveryCharges;

    /**
     * deliveryDate is read from the generic key date, so a renamed server property must be matched
     * here.
     */
    @SerializedName("date")
    private String deliveryDate;

    @SerializedName("delivery_end_time")
    private String deliveryEndTime;

    @SerializedName("delivery_start_time")
    private String deliveryStartTime;

    @SerializedName("display_id")
    private String displayId;

    /**
     * The accessors are getRetry and setRetry despite the field name isRetry. The value is an int
     * read from should_retry_payment.
     */
    @SerializedName("should_retry_payment")
    private int isRetry;

    @SerializedName("notes")
    private String notes;

    /**
     * When reading, Gson accepts either order_id or id as the source of this value. When writing,
     * it uses order_id only.
     */
    @SerializedName(value = "order_id", alternate = "id")
    private int orderId;

    /**
     * Despite the plural name, this holds a single OrderItem, which splits the products into found
     * and not-found lists.
     */
    @SerializedName("order_items")
    private OrderItem orderItems;

    /**
     * This is null if the logs key is missing. The getter hands back the list itself, so a caller
     * that modifies it changes this order.
     */
    @SerializedName("logs")
    private List<OrderLog> orderLogs;

    /**
     * The field and both accessors are spelled paymentModde, while the JSON key is payment_mode.
     */
    @SerializedName("payment_mode")
    private String paymentModde;

    @SerializedName("payment_status_message")
    private String paymentStatusMessage;

    @SerializedName("promo_discount")
    private double promoDiscount;

    @SerializedName("rating")
    private double rating;

    @SerializedName("status")
    private String status;

    /**
     * This is a boolean, unlike the integer flags above. Gson leaves it false when the key is
     * absent.
     */
    @SerializedName("ticket_from_dispute_center")
    private boolean ticketGeneratedFromReport;

    @SerializedName("time_slot")
    private String timeSlot;

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("transaction_status")
    private String transactionStatus;

    @SerializedName("vendor_id")
    private int vendorId;

    @SerializedName("vendor_image")
    private String vendorImage;

    @SerializedName("vendor_name")
    private String vendorName;

    @SerializedName("wallet_amount_used")
    private double walletAmountUsed;

    public double getAmount() {
        return amount;
    }

    public double getApplicationTotal() {
        return applicationTotal;
    }

    public int getCanCreateTicket() {
        return canCreateTicket;
    }

    public int getCanRate() {
        return canRate;
    }

    public String getComment() {
        return comment;
    }

    public int getComplaintTicketId() {
        return complaintTicketId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getNotes() {
        return notes;
    }

    public int getOrderId() {
        return orderId;
    }

    public OrderItem getOrderItems() {
        return orderItems;
    }

    public List<OrderLog> getOrderLogs() {
        return orderLogs;
    }

    public String getPaymentModde() {
        return paymentModde;
    }

    public String getPaymentStatusMessage() {
        return paymentStatusMessage;
    }

    public double getPromoDiscount() {
        return promoDiscount;
    }

    public double getRating() {
        return rating;
    }

    public int getRetry() {
        return isRetry;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    public String getVendorName() {
        return vendorName;
    }

    public double getWalletAmountUsed() {
        return walletAmountUsed;
    }

    public boolean isTicketGeneratedFromReport() {
        return ticketGeneratedFromReport;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplicationTotal(double applicationTotal) {
        this.applicationTotal = applicationTotal;
    }

    public void setCanCreateTicket(int canCreateTicket) {
        this.canCreateTicket = canCreateTicket;
    }

    public void setCanRate(int canRate) {
        this.canRate = canRate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComplaintTicketId(int complaintTicketId) {
        this.complaintTicketId = complaintTicketId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryCharges(double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderItems(OrderItem orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderLogs(List<OrderLog> orderLogs) {
        this.orderLogs = orderLogs;
    }

    public void setPaymentModde(String paymentModde) {
        this.paymentModde = paymentModde;
    }

    public void setPaymentStatusMessage(String paymentStatusMessage) {
        this.paymentStatusMessage = paymentStatusMessage;
    }

    public void setPromoDiscount(double promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setRetry(int isRetry) {
        this.isRetry = isRetry;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketGeneratedFromReport(boolean ticketGeneratedFromReport) {
        this.ticketGeneratedFromReport = ticketGeneratedFromReport;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setWalletAmountUsed(double walletAmountUsed) {
        this.walletAmountUsed = walletAmountUsed;
    }


    /**
     * Each constant pairs the lowercase key the server sends with a label looked up through
     * AppController's resources. These lookups run only once, when the enum class is first
     * initialized. AppController.getInstance() must therefore return a usable instance by then,
     * and the labels keep the locale in effect at that moment.
     */
    public enum ORDER_STATUS {
        PENDING("pending", AppController.getInstance().getResources().getString(R.string.pending)),
        CONFIRMED("confirmed", AppController.getInstance().getResources().getString(R.string.confirmed)),
        /**
         * Keys can contain spaces, as in "in progress" and "in review", and must match the server
         * text apart from letter case.
         */
        IN_PROGRESS("in progress", AppController.getInstance().getResources().getString(R.string.in_progress)),
        IN_REVIEW("in review", AppController.getInstance().getResources().getString(R.string.in_review)),
        DISPATCHED("dispatched", AppController.getInstance().getResources().getString(R.string.dispatched)),
        DELIVERED("delivered", AppController.getInstance().getResources().getString(R.string.delivered)),
        DECLINED("declined", AppController.getInstance().getResources().getString(R.string.declined)),
        CANCELLED("cancelled", AppController.getInstance().getResources().getString(R.string.cancelled));

        private String key;
        private String value;

        ORDER_STATUS(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose key equals text
         * ignoring case, so "Dispatched" yields DISPATCHED. Unknown text gives null, and so does
         * null, because equalsIgnoreCase(null) is false. Callers must check for null.
         */
        public static ORDER_STATUS fromString(String text) {
            for (ORDER_STATUS status : ORDER_STATUS.values()) {
                if (status.key.equalsIgnoreCase(text)) {
                    return status;
                }
            }
            return null;
        }

        /**
         * Use this key, not toString or name, when comparing with or sending to the server.
         */
        public String getKey() {
            return key;
        }

        /**
         * Returns the localized label, so string concatenation or any adapter that calls toString
         * shows the label rather than the key.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}
