/*
 * Bank logo data keyed by identification number, carrying content, its MIME type and a flag.
 */
package telenor.com.ep_v1_sdk.config.model

import java.io.Serializable

data class CCLogoContent(
    val bankIdentificationNumber:String,
    val bankContent:String,
    val bankMimeType:String,
    val bankLogoFlag:Boolean):Serializable
