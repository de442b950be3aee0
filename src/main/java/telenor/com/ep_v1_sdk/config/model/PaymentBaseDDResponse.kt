/*
 * Serializable data class pairing a ContentBase payload with an AckMessage__DD acknowledgement.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class PaymentBaseDDResponse(
    val content: ContentBase,
    val ackMessage: AckMessage__DD
) : Serializable
