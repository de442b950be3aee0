// Stand-in for checkout.com Frames' PhoneModel (frames-android is not served here).
package com.checkout.android_sdk.Models;

public class PhoneModel {
    private final String countryCode;
    private final String number;

    public PhoneModel(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }
}
