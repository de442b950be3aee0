// Stand-in for checkout.com Frames' CardTokenisationFail (frames-android is not served here).
package com.checkout.android_sdk.Response;

public class CardTokenisationFail {
    private final String errorType;

    public CardTokenisationFail(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
