/*
 * Each invocation sends SessionState.Toggled to the view model's app state machine and does
 * nothing else.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import app.authflow.SessionState

internal class NeedUpdateNoticeCountCoroutine(
    private val model: NotificationsListViewModel,
) {

    suspend operator fun invoke() {
        model.appStateMachine.dispatch(SessionState.Toggled)
    }
}
