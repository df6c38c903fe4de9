/*
 * Decoded response payload whose notice list stays null when notice_list is absent.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4201ResData(
    @SerialName("notice_list")
    val noticeList: List<ROBM4201ResDataNotice>? = null,
)
