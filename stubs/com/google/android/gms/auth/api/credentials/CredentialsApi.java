// Stand-in for com.google.android.gms.auth.api.credentials.CredentialsApi (not served here): the
// credentials API handle held by Auth; nothing calls it.
package com.google.android.gms.auth.api.credentials;

public interface CredentialsApi {
}
