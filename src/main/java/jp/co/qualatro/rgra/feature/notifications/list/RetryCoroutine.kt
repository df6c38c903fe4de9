/*
 * Each invocation asks the notifications list state machine to load again by dispatching
 * RetryLoad.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import app.notifications.list.NotificationsListEvent

internal class RetryCoroutine(
    private val model: NotificationsListViewModel,
) {

    suspend operator fun invoke() {
        model.stateMachine.dispatch(NotificationsListEvent.LoadRequest.RetryLoad)
    }
}
