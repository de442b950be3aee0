/*
 * Immutable serializable value pairing a SuccessDto with a message, string transaction id and Int
 * store id.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class ContentOTP(val successDto : SuccessDto , val screenMsg:String,val transactionId : String ,val storeId:Int):Serializable
