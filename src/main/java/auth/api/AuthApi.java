package auth.api;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

/**
 * Holds the API descriptors and helpers for credentials and sign-in: the public ones of Auth.
 */
public final class AuthApi {

    public static final Api<Auth.AuthCredentialsOptions> CREDENTIALS_API = Auth.CREDENTIALS_API;
    public static final CredentialsApi CREDENTIALS_PICKER = Auth.CredentialsApi;

    public static final Api<GoogleSignInOptions> SIGN_IN_API = Auth.GOOGLE_SIGN_IN_API;
    public static final GoogleSignInApi SIGN_IN_HELPER = Auth.GoogleSignInApi;
}
