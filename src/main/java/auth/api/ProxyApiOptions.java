/*
 * Field-free options type that is marked optional by implementing Api.ApiOptions.Optional.
 */
package auth.api;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;

@KeepForSdk
public final class ProxyApiOptions implements Api.ApiOptions.Optional {
}
