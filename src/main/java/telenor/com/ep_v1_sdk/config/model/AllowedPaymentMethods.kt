/*
 * Payment method entry where code is fixed, while icon and description can be reassigned after
 * creation.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class AllowedPaymentMethods(
    var icon:Int,
    val code:String,
    var description:String):Serializable
