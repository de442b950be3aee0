/*
 * Pairs ContentCCTransactionStatus with an AckMessage__ holding a description and a String code.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class CCTransactionStatusResponse(
    val content : ContentCCTransactionStatus,
    val ackMessage : AckMessage__) : Serializable
