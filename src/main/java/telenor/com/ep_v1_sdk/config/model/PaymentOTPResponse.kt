/*
 * Plain class, not a data class, pairing ContentOTPResponse with AckMessage; equality is by
 * reference.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

class PaymentOTPResponse(
    val content: ContentOTPResponse,
    val ackMessage: AckMessage
) : Serializable
