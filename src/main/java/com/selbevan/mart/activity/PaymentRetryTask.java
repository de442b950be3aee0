/*
 * Runs after a delay to call placeOrder again with the order id, loadLast flag and payment
 * reference that the status callback already holds.
 */
package com.selbevan.mart.activity;

public class PaymentRetryTask implements Runnable {
    public final PaymentStatusCallback statusCallback;

    public PaymentRetryTask(PaymentStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void run() {
        statusCallback.activity.placeOrder(statusCallback.orderId, statusCallback.loadLast, statusCallback.paymentRef);
    }
}
