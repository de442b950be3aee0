// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (not served here): the
// sign-in API handle held by Auth; nothing calls it.
package com.google.android.gms.auth.api.signin;

public interface GoogleSignInApi {
}
