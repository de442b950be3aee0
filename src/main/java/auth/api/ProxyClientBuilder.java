/*
 * Factory for proxy clients: buildClient casts the options to ProxyApiOptions and hands them, with
 * the context, looper, client settings and listeners, to a new ProxyClient.
 */
package auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import lib.google.play.services.internal.proxy.ProxyClient;

public final class ProxyClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                                        ClientSettings options, Object apiOptions,
                                        GoogleApiClient.ConnectionCallbacks callbacks,
                                        GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any other type make this cast throw ClassCastException, while null passes
        // through.
        ProxyApiOptions options2 = (ProxyApiOptions) apiOptions;

        return new ProxyClient(context, looper, options, options2, callbacks, onConnectionFailedListener);
    }
}
