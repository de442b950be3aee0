/*
 * Factory for sign-in clients. buildClient casts the options to GoogleSignInOptions and passes
 * them, with the connection inputs, to a new SignInClient. getImpliedScopes returns an empty list
 * when no options are given, and otherwise returns options.Q().
 */
package auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

import lib.google.play.services.auth.api.signin.internal.SignInClient;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                        ClientSettings options, Object apiOptions,
                                        GoogleApiClient.ConnectionCallbacks callbacks,
                                        GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A non-null options object of another type makes this cast throw ClassCastException.
        GoogleSignInOptions options2 = (GoogleSignInOptions) apiOptions;

        return new SignInClient(context, looper, options, options2, callbacks, onConnectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(Object apiOptions) {
        GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;

        // With no options no scopes are implied, so an immutable empty list is returned rather
        // than null.
        if (options == null) {
            return Collections.emptyList();
        }

        return options.Q();
    }
}
