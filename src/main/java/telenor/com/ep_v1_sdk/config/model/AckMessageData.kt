/*
 * Holds a response description with its response code kept as a String rather than an Int.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class AckMessageData(
    val responseDescription: String,
    val responseCode:String) : Serializable
