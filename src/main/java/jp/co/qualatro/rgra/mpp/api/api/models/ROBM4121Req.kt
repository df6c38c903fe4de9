/*
 * Carries the postal code as a request body, mapped to the post_code JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4121Req(
	@SerialName("post_code")
    val postCode: String // 郵便番号
)
