package auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import lib.google.play.services.internal.credentials.CredentialsClient;

public final class CredentialsClientBuilder extends Api.AbstractClientBuilder {
    /**
     * Builds a credentials client; the options must be CredentialsOptions or null, otherwise the
     * cast throws.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                        ClientSettings options, Object apiOptions,
                                        GoogleApiClient.ConnectionCallbacks callbacks,
                                        GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        AuthApi.CredentialsOptions options2 = (AuthApi.CredentialsOptions) apiOptions;

        // Each call makes a new client; the builder keeps nothing between calls.
        return new CredentialsClient(context, looper, options, options2, callbacks, onConnectionFailedListener);
    }
}
