// Stand-in for com.google.android.gms.auth.api.proxy.ProxyApi (not served here): the proxy API
// handle held by Auth; nothing calls it.
package com.google.android.gms.auth.api.proxy;

public interface ProxyApi {
}
