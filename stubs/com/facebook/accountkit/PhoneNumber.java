// Stand-in for com.facebook.accountkit.PhoneNumber (not served here): a country code and number.
package com.facebook.accountkit;

/**
 * There is no getCountryCode here, unlike Account Kit.
 */
public class PhoneNumber {
    private final String countryCode;
    private final String phoneNumber;

    public PhoneNumber(String countryCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
