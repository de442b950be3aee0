package app.callbacks;

import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;

import app.listeners3.CheckoutListener;

/**
 * Holds the details fragment for checkout-listener callbacks. It overrides nothing here.
 */
public class InnerDetailsListener implements CheckoutListener {
    public final CustomerComplaintInnerDetails details;

    public InnerDetailsListener(CustomerComplaintInnerDetails details) {
        this.details = details;
    }
}
