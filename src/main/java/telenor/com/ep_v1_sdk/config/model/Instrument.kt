/*
 * Serializable data class pairing an integer instrumentId with its instrumentName.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class Instrument(
    val instrumentId: Int,
    val instrumentName: String
) : Serializable
