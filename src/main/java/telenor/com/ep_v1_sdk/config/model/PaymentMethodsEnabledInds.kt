/*
 * Serializable data class of seven required Boolean flags, none of them with a default value.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class PaymentMethodsEnabledInds(
    val dD: Boolean,
    val cC: Boolean,
    val qR: Boolean,
    val mA: Boolean,
    val oMW: Boolean,
    val iB: Boolean,
    val oTC: Boolean
) : Serializable
