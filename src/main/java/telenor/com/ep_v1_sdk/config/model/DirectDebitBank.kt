/*
 * Serializable bank record whose instrument list may hold null entries, so readers must check each
 * one.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class DirectDebitBank(val bankId: Int, val bankName: String, val instrument: List<Instrument?>):Serializable
