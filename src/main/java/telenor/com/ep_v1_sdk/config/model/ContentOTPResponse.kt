/*
 * Immutable serializable result carrying an Int code, a message, and Int transaction and store
 * ids.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class ContentOTPResponse(val code: Int,val message: String,val transactionId : Int ,val storeId:Int):Serializable
