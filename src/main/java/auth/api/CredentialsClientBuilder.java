/*
 * Supplies the factory that turns an options object into a credentials client. buildClient casts
 * the options to Auth.AuthCredentialsOptions and passes them, with the context, looper, client
 * settings and both connection listeners, to a new CredentialsClient.
 */
package auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import lib.google.play.services.internal.credentials.CredentialsClient;

public final class CredentialsClientBuilder extends Api.AbstractClientBuilder {
    /**
     * Builds a credentials client; the options must be AuthCredentialsOptions or null, otherwise the
     * cast throws.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                        ClientSettings options, Object apiOptions,
                                        GoogleApiClient.ConnectionCallbacks callbacks,
                                        GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Auth.AuthCredentialsOptions options2 = (Auth.AuthCredentialsOptions) apiOptions;

        // Each call creates a new client, and the builder keeps no state between calls.
        return new CredentialsClient(context, looper, options, options2, callbacks, onConnectionFailedListener);
    }
}
