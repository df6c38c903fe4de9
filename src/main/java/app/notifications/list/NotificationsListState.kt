/*
 * States of the notifications list. Initial and Error wait for a load request, Loading waits for
 * the fetch result, and Success holds the fetched list.
 */
package app.notifications.list

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo as Notification

sealed class NotificationsListState {
    object Loading : NotificationsListState()
    object Initial : NotificationsListState()
    data class Success(val notificationsList: List<Notification>) : NotificationsListState()
    data class Error(
        val throwable: Throwable
    ) : ErrorSource, NotificationsListState() {
        /**
         * Exposes the wrapped throwable through the ErrorSource contract.
         */
        override val error: Throwable get() = throwable
    }
}
