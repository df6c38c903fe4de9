package jp.co.qualatro.rgra.mpp.domain

/**
 * A notice as a row of the notification list shows it.
 */
data class NotificationInfo(
    val noticeNo: String,
    val appriseTypeCd: AppriseTypeCd,
    val title: String,
    val subtitle: String,
    val date: String,
    val unread: Boolean,
)
