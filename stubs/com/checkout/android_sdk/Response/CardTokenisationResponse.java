// Stand-in for checkout.com Frames' CardTokenisationResponse (frames-android is not served here):
// the card stand-in makes one only for a card a test's own call approved.
package com.checkout.android_sdk.Response;

public class CardTokenisationResponse {
    private final String token;
    private final String scheme;

    public CardTokenisationResponse(String token, String scheme) {
        this.token = token;
        this.scheme = scheme;
    }

    public String getToken() {
        return token;
    }

    public String getScheme() {
        return scheme;
    }
}
