package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login tokens read from the "auth" object of a sign-in answer (or the data of a
 * token refresh); it is stored as JSON in the prefs under "auth_info".
 */
public class Auth {

    @SerializedName("access_token")
    private String access_token;

    @SerializedName("refresh_token")
    private String refresh_token;

    /**
     * Null when the JSON has no access_token key; the same holds for the refresh token.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
