/*
 * Reacts to each notifications list state it is given. An Initial state starts loading, and any
 * ErrorSource state passes its non-null error to the view model's handleError. All other states
 * are ignored.
 */
package jp.co.qualatro.rgra.feature.notifications.list

import androidx.lifecycle.viewModelScope
import app.notifications.list.NotificationsListEvent
import app.notifications.list.NotificationsListState
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch

internal class NotificationsListCollectStateMachineCoroutine(
    private val model: NotificationsListViewModel,
) {

    suspend operator fun invoke(state: NotificationsListState) {
        when (state) {
            is NotificationsListState.Initial ->
                model.viewModelScope.launch {
                    model.stateMachine.dispatch(NotificationsListEvent.LoadRequest.StartLoad)
                }
            is ErrorSource -> state.error?.let(model::handleError)
            else -> {}
        }
    }
}
