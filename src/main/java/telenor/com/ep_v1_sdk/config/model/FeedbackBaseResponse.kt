/*
 * Serializable data class that wraps a single AckMessag value, with no other content.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class FeedbackBaseResponse(
    val ackMessage: AckMessag
) : Serializable
