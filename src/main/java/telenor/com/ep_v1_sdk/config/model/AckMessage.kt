/*
 * Holds description text plus an integer response code, with value-based equality and copy.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class AckMessage(
    val responseDescription:String,
    val responseCode:Int) : Serializable
