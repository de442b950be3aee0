/*
 * Immutable serializable key/value string pair that also carries a currentUser string.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class CountryTelCodes(val key: String,val value: String,val currentUser: String):Serializable
