/*
 * One decoded notice entry, mapping snake_case JSON keys to Kotlin properties.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding throws when any key is absent.
 */
@Serializable
data class ROBM4201ResDataNotice(
    @SerialName("disp_start_date")
    val dispStartDate: String,
    @SerialName("notice_title")
    val noticeTitle: String,
    @SerialName("apprise_type_cd")
    val appriseTypeCd: String,
    @SerialName("apprise_type_name")
    val appriseTypeName: String,
    @SerialName("notice_no")
    val noticeNo: String,
    @SerialName("is_unread")
    val isUnread: Boolean,
)
