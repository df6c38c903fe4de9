/*
 * Turns each card state it receives into updates on the home view model. Idle states go to the top
 * state machine, errors end loading and may be shown, and results store the card info. Any other
 * state is ignored.
 */
package jp.co.qualatro.rgra.feature.top.home

import androidx.lifecycle.viewModelScope
import app.card.CardState
import app.card.MyCardState
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource

internal class CollectStateMachine(
    private val viewModel: HomeViewModel,
) {
    operator fun invoke(value: CardState) {
        when (value) {
            is CardState.IdleState -> {
                viewModel.viewModelScope.launch {
                    viewModel.topStateMachine.dispatch(MyCardState.Idle)
                }
            }

            is ErrorSource -> {
                viewModel.loadingMutable.value = false
                // A CardState.ErrorState is shown only when the view model handles its error
                // globally. Any other error source is always shown.
                if (viewModel.isHandledGlobally(value.error) || value !is CardState.ErrorState) {
                    viewModel.showError(value.error)
                }
            }

            is CardState.ResultState -> {
                viewModel.myCardInfo = value.myCardAndSMInfo.myCardInfo
                if (value is CardState.ResultState.SuccessState) {
                    viewModel.loadingMutable.value = false
                }
            }

            else -> Unit
        }
    }
}
