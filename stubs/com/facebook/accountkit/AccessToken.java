// Stand-in for com.facebook.accountkit.AccessToken (not served here): the token string.
package com.facebook.accountkit;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
