/*
 * Events fed to the notifications list state machine. Load requests start or retry a fetch,
 * Succeed and Fail carry the fetch outcome, and IsRead marks one notification as read.
 */
package app.notifications.list

import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo as Notification

sealed class NotificationsListEvent {
    sealed class LoadRequest : NotificationsListEvent() {
        object StartLoad : LoadRequest()
        object RetryLoad : LoadRequest()
    }

    data class Succeed(val notificationsList: List<Notification>) : NotificationsListEvent()
    data class Fail(val throwable: Throwable) : NotificationsListEvent()
    /**
     * Identifies a notification by both appriseTypeCd and noticeNo together, and the graph handles
     * it only in the Success state.
     */
    data class IsRead(val appriseTypeCd: AppriseTypeCd, val noticeNo: String) : NotificationsListEvent()
}
