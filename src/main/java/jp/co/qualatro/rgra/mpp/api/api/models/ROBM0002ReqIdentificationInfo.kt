/*
 * Request body holding identification data; JSON keys are customer_name_kana and birthday, both
 * required.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0002ReqIdentificationInfo(
    // 名前：フルネームカタカナ
    @SerialName("customer_name_kana")
    val customerNameKana: String,
    // 生年月日
    val birthday: String,
)
