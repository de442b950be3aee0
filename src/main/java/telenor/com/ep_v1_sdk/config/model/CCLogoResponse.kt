/*
 * Wraps CCLogoContent with an AckMessage__ whose response code is a String.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class CCLogoResponse(
    val content : CCLogoContent,
    val ackMessage : AckMessage__) : Serializable
