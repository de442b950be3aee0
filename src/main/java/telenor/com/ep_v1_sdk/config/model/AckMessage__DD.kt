/*
 * Serializable pair of response description and integer response code, compared by value.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class AckMessage__DD(
    val responseDescription:String,
    val responseCode:Int) : Serializable
