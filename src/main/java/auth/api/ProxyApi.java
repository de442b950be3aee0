package auth.api;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;

import lib.google.play.services.auth.api.proxy.ProxyApiType;
import lib.google.play.services.internal.proxy.ProxyClient;
import lib.google.play.services.internal.proxy.ProxyHelper;

/**
 * Defines the proxy API descriptor, its client key, builder and helper.
 */
@KeepForSdk
public final class ProxyApi {
    @KeepForSdk
    public static final Api<ProxyApiOptions> PROXY_API;
    /**
     * Key and builder are initialized before the static block runs, so PROXY_API receives both
     * non-null.
     */
    public static final Api.ClientKey<ProxyClient> PROXY_CLIENT_KEY = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<ProxyClient, ProxyApiOptions>
            PROXY_CLIENT_BUILDER = new ProxyClientBuilder();

    @KeepForSdk
    public static final ProxyApiType PROXY_HELPER = new ProxyHelper();

    static {
        PROXY_API = new Api<ProxyApiOptions>(
                "Auth.PROXY_API",
                PROXY_CLIENT_BUILDER,
                PROXY_CLIENT_KEY);
    }
}
