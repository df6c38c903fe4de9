package jp.co.qualatro.rgra.mpp.domain

/**
 * One notice of the notification list (ROBM4201).
 */
data class Notice(
    val apprise: String,
    val title: String,
    val dispType: AppriseTypeCd,
    val typeName: String,
    val noticeNo: String,
    val readKbn: Boolean,
)

typealias Notification = Notice
