/*
 * Holds description text and an integer response code, with data-class equality and copy.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class AckMessages(
    val responseDescription: String,
    val responseCode:Int) : Serializable
