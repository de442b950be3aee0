/*
 * Serializable data class pairing a ContentCC payload with an AckMessage__ acknowledgement.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class PaymentCCCardResponse(
    val content: ContentCC,
    val ackMessage: AckMessage__
) : Serializable
