// Stand-in for com.google.android.gms.auth.api.credentials.HintRequest (not served here): a request
// for a sign-in hint as read back from a parcel.
package com.google.android.gms.auth.api.credentials;

/**
 * Unlike Play services' HintRequest, which is Parcelable and built through HintRequest.Builder,
 * this stub has neither and no getters.
 */
public class HintRequest {
    private final int versionCode;
    private final CredentialPickerConfig hintPickerConfig;
    private final boolean emailAddressIdentifierSupported;
    private final boolean phoneNumberIdentifierSupported;
    private final String[] accountTypes;
    private final boolean idTokenRequested;
    private final String serverClientId;
    private final String idTokenNonce;

    public HintRequest(int versionCode, CredentialPickerConfig hintPickerConfig, boolean emailAddressIdentifierSupported,
                       boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenRequested,
                       String serverClientId, String idTokenNonce) {
        this.versionCode = versionCode;
        this.hintPickerConfig = hintPickerConfig;
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
        this.accountTypes = accountTypes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
    }
}
