/*
 * Each invocation dispatches SessionState.Loaded to the view model's app state machine and does
 * nothing else.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import app.authflow.SessionState

internal class NeedUpdateMyCardsCoroutine(private val model: NotificationsListViewModel) {

    suspend operator fun invoke() {
        model.appStateMachine.dispatch(SessionState.Loaded)
    }
}
