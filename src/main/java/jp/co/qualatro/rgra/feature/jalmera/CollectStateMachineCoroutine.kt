package jp.co.qualatro.rgra.feature.jalmera

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.jalmera.apply.ApplyEvent
import app.jalmera.apply.ApplyJalmeRaCardState
import app.statemachine.ErrorSource

class CollectStateMachineCoroutine(private val viewModel: ApplyJalmeRaCardViewModel) {
    suspend operator fun invoke(state: ApplyJalmeRaCardState) {
        when (state) {
            is ApplyJalmeRaCardState.Idle -> viewModel.viewModelScope.launch {
                viewModel.stateMachine.dispatch(ApplyEvent.Start)
            }
            is ErrorSource -> {
                viewModel.handleError(state.error)
            }
            else -> {
                // no op
            }
        }
    }
}
