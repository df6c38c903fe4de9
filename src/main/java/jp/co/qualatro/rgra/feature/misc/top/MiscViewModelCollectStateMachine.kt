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

        // The view's Load (obtainMisc) comes while the availability is still being checked and is
        // dropped there; Ready.Loading waits for it, so it is sent again once the check has passed.
        is MiscTopState.Ready.Loading -> viewModelScope.launch { obtainMisc() }

        is ErrorSource ->
            it.error?.let(::handleError)
        else -> Unit
    }
}
