/*
 * Data class with mutable properties; key is nullable, and changing either property changes equals
 * and hashCode.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class PaymentMethodsList(
    var key: String?,
    var value: String
) : Serializable
