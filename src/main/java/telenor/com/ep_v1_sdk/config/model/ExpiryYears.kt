/*
 * Immutable serializable data class holding a key, a value and a currentUser string.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class ExpiryYears(
    val key: String,
    val value: String,
    val currentUser: String
) : Serializable
