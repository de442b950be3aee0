/*
 * Serializable data class pairing a ContentData payload with an AckMessageData acknowledgement.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class PaymentBaseResponse(
    val content: ContentData,
    val ackMessage: AckMessageData
) : Serializable
