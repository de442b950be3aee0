/*
 * Pairs a response description with an integer code, serializable as one value.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class AckMessag(
    val responseDescription:String,
    val responseCode:Int) : Serializable
