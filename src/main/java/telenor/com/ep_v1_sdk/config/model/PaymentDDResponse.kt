/*
 * Plain class, not a data class, so two instances are equal only by reference.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

class PaymentDDResponse(
    val content: ContentOTP,
    val ackMessage: AckMessage
) : Serializable
