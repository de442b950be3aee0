/*
 * Pairs Content with AckMessage and, unlike its sibling models, does not implement Serializable.
 */
package telenor.com.ep_v1_sdk.config.model

data class PaymentMethodBaseResponse(
    val content: Content,
    val ackMessage: AckMessage
)
