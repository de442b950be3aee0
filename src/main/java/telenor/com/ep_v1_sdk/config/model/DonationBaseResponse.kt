/*
 * Serializable response pairing a list of possibly null CharityData entries with one AckMessages
 * value.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class DonationBaseResponse(val content: List<CharityData?>, val ackMessage: AckMessages) : Serializable
