// Stand-in for checkout.com Frames' CardTokenisationRequest (frames-android is not served here):
// the card details to turn into a token.
package com.checkout.android_sdk.Request;

import com.checkout.android_sdk.Models.BillingModel;
import com.checkout.android_sdk.Models.PhoneModel;

public class CardTokenisationRequest {
    /**
     * Number and expiry are public because the CheckoutAPIClient stub reads them to build its
     * token; the other fields are stored and never read.
     */
    public final String number;
    private final String name;
    public final String expiryMonth;
    public final String expiryYear;
    private final String cvv;
    private final BillingModel billingAddress;
    private final PhoneModel phone;

    public CardTokenisationRequest(String number, String name, String expiryMonth, String expiryYear, String cvv,
                                   BillingModel billingAddress, PhoneModel phone) {
        this.number = number;
        this.name = name;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.billingAddress = billingAddress;
        this.phone = phone;
    }
}
