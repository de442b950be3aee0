// Stand-in for com.google.android.gms.auth.api.Auth (not served here): the credentials, sign-in and
// proxy API descriptors and handles; with no Play services here their clients build nothing.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    @Deprecated
    public static class AuthCredentialsOptions implements Api.ApiOptions.Optional {
    }

    public static final Api<AuthCredentialsOptions> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API",
            new Api.AbstractClientBuilder<Api.Client, AuthCredentialsOptions>() {}, new Api.ClientKey<Api.Client>());
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<Api.Client, GoogleSignInOptions>() {}, new Api.ClientKey<Api.Client>());
    public static final Api<AuthProxyOptions> PROXY_API = new Api<>("Auth.PROXY_API",
            new Api.AbstractClientBuilder<Api.Client, AuthProxyOptions>() {}, new Api.ClientKey<Api.Client>());

    /**
     * These handles have no methods, unlike Play services' CredentialsApi, GoogleSignInApi and
     * ProxyApi, which offer credential, sign-in and proxy calls.
     */
    public static final CredentialsApi CredentialsApi = new CredentialsApi() {};
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {};
    public static final ProxyApi ProxyApi = new ProxyApi() {};

    private Auth() {
    }
}
