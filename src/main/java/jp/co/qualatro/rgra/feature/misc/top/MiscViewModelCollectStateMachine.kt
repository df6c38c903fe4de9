package jp.co.qualatro.rgra.feature.misc.top

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.misc.top.MiscTopAction
import app.misc.top.MiscTopState
import app.statemachine.ErrorSource

internal suspend fun MiscViewModel.collectStateMachine(it:MiscTopState) {
    when (it) {
        is MiscTopState.Initial -> {
            // Launched separately so this collector returns without suspending on Start; other
            // non-error states are ignored.
            viewModelScope.launch {
                stateMachine.dispatch(MiscTopAction.Start)
            }
        }

        is ErrorSource ->
            it.error?.let(::handleError)
        else -> Unit
    }
}
