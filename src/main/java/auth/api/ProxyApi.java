package auth.api;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;

/**
 * Defines the proxy API descriptor and its helper: the public ones of Auth.
 */
@KeepForSdk
public final class ProxyApi {
    @KeepForSdk
    public static final Api<AuthProxyOptions> PROXY_API = Auth.PROXY_API;

    @KeepForSdk
    public static final com.google.android.gms.auth.api.proxy.ProxyApi PROXY_HELPER = Auth.ProxyApi;
}
