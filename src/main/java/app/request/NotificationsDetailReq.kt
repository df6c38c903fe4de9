/*
 * Identifies one notification by its type code and notice number.
 */
package app.request

import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd

data class NotificationsDetailReq(
    val appriseTypeCd: AppriseTypeCd,
    val noticeNo: String,
)
