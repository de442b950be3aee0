/*
 * Plain holder for the figures at the foot of a cart: sub-total, delivery charges, promo discount,
 * wallet amount, total, promo code, a deliveryFreeAfter value and a promotion note. It has no
 * annotations and is not Serializable. No method computes anything, so the total is whatever a
 * caller sets and is not derived from the other fields.
 */
package com.selbevan.mart.models;

public class CartFooter {

    private double subTotal;

    private double deliveryCharges;

    private double totalAmount;

    private double promoDiscount;

    private double walletAmount;

    private String promoCode;

    /**
     * Stored as an int while the other amounts are doubles, so a fractional value must be
     * converted before calling setDeliveryFreeAfter.
     */
    private int deliveryFreeAfter;

    private String promotionNote;

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public int getDeliveryFreeAfter() {
        return deliveryFreeAfter;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public double getPromoDiscount() {
        return promoDiscount;
    }

    public String getPromotionNote() {
        return promotionNote;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public void setDeliveryCharges(double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public void setDeliveryFreeAfter(int deliveryFreeAfter) {
        this.deliveryFreeAfter = deliveryFreeAfter;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoDiscount(double promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public void setPromotionNote(String promotionNote) {
        this.promotionNote = promotionNote;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }
}
