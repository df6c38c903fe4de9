/*
 * Request body that names one notice by its type code and number, both required.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4202Req(
    @SerialName("apprise_type_cd")
    val appriseTypeCd: String,
    @SerialName("notice_no")
    val noticeNo: String,
)
