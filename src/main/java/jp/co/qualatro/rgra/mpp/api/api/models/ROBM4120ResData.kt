/*
 * Holds one required telephone number status string, read from the telephone_no_status JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4120ResData(
	@SerialName("telephone_no_status")
	val telephoneNoStatus: String, // 電話番号ステータス
)
