// Stand-in for com.google.android.gms.auth.api.credentials.Credential (not served here): a saved
// sign-in credential as read back from a parcel.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services' Credential, this stub is not Parcelable and has no getters such as getId
 * or getPassword.
 */
public class Credential {
    private final String id;
    private final String name;
    private final Uri profilePictureUri;
    private final List<IdToken> idTokens;
    private final String password;
    private final String accountType;
    private final String givenName;
    private final String familyName;

    public Credential(String id, String name, Uri profilePictureUri, List<IdToken> idTokens, String password,
                      String accountType, String givenName, String familyName) {
        this.id = id;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
        this.idTokens = idTokens != null ? new ArrayList<>(idTokens) : new ArrayList<IdToken>();
        this.password = password;
        this.accountType = accountType;
        this.givenName = givenName;
        this.familyName = familyName;
    }
}
