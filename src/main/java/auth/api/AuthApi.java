package auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

import auth.credentials.CredentialsMarker;
import lib.google.play.services.auth.api.proxy.ProxyApiType;
import lib.google.play.services.auth.api.signin.SignInApiType;
import lib.google.play.services.auth.api.signin.internal.SignInClient;
import lib.google.play.services.internal.credentials.CredentialsClient;
import lib.google.play.services.internal.credentials.CredentialsApiImpl;
import lib.google.play.services.auth.api.signin.internal.SignInApiImpl;

/**
 * Holds the API descriptors and helpers for credentials and sign-in, each paired with its own
 * client key and builder.
 */
public final class AuthApi {

    /**
     * Key and builder are set in their declarations, which run before the static block below, so
     * the Api constructors receive non-null values.
     */
    public static final Api.ClientKey<CredentialsClient> CREDENTIALS_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<CredentialsOptions> CREDENTIALS_API;
    public static final CredentialsMarker CREDENTIALS_PICKER;
    public static final Api.AbstractClientBuilder<CredentialsClient, CredentialsOptions> CREDENTIALS_CLIENT_BUILDER = new CredentialsClientBuilder();

    public static final Api.ClientKey<SignInClient> SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<GoogleSignInOptions> SIGN_IN_API;
    public static final SignInApiType SIGN_IN_HELPER;
    public static final Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions> SIGN_IN_CLIENT_BUILDER = new SignInClientBuilder();

    @Deprecated
    public static class CredentialsOptions implements Api.ApiOptions.Optional {
        static {
            // Builds a throwaway instance when the class is loaded; the result is not kept.
            CredentialsOptionsBuilder builder = new CredentialsOptionsBuilder();
            new CredentialsOptions(builder);
        }

        public CredentialsOptions(CredentialsOptionsBuilder builder) {}

        @Deprecated
        public static class CredentialsOptionsBuilder {}
    }


    static {
        // Reading these fields makes sure ProxyApi is initialized first
        Api<ProxyApiOptions> ispValue = ProxyApi.PROXY_API;

        // The names given here identify each Api; the credentials and sign-in entries must keep
        // separate names and keys.
        CREDENTIALS_API = new Api<CredentialsOptions>("Auth.CREDENTIALS_API", CREDENTIALS_CLIENT_BUILDER, CREDENTIALS_CLIENT_KEY);
        SIGN_IN_API = new Api<GoogleSignInOptions>("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_CLIENT_BUILDER, SIGN_IN_CLIENT_KEY);

        // Reading the proxy helper makes sure ProxyApi has finished its own setup before the
        // helpers here are created.
        ProxyApiType psValue = ProxyApi.PROXY_HELPER;
        CREDENTIALS_PICKER = new CredentialsApiImpl();
        SIGN_IN_HELPER = new SignInApiImpl();
    }
}
