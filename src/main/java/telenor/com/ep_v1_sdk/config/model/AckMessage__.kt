/*
 * Holds a description and a String response code; CCLogoResponse and CCTransactionStatusResponse
 * both embed this type.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class AckMessage__(
    val responseDescription:String,
    val responseCode:String) : Serializable
