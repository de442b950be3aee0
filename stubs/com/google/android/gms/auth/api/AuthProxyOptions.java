// Stand-in for com.google.android.gms.auth.api.AuthProxyOptions (not served here): the proxy API
// takes no settings.
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

public final class AuthProxyOptions implements Api.ApiOptions.Optional {
}
