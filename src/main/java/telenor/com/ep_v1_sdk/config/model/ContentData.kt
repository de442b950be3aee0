/*
 * Holds twelve non-null strings about one order and its payment as an immutable value that Java
 * serialization can write and read.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

/**
 * The amount and both date-times are kept as raw strings, so any parsing or number checks fall to
 * the code that reads them.
 */
data class ContentData(val orderId : String,
                       val storeId : String,
                       val      paymentToken : String,
                       val    transactionId : String,
                       val    transactionRefNumber : String,
                       val    transactionDateTime : String,
                       val    paymentTokenExpiryDateTime : String,
                       val    htmlBody : String,
                       val    completeHtmlBody : String,
                       val    paymentGatewayType: String,
                       val    version: String,
                       val transactionAmount: String):Serializable
