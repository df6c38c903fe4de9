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
                    viewModel.currentState.dispatch(MyCardState.Idle)
                }
            }

            is ErrorSource -> {
                viewModel.loading.value = false
                // Loading ends for every error source, but a CardState.ErrorState is reported only
                // when its error counts as a network error. Other error sources are always
                // reported.
                if (viewModel.isNetworkError(value.error) || value !is CardState.ErrorState) {
                    viewModel.reportError(value.error)
                }
            }

            is CardState.ResultState -> {
                viewModel.setMyCardInfo(value.myCardAndSMInfo.userName)
                // Only SuccessState clears loading. Other result states still set the user name
                // but leave the loading flag as it is.
                if (value is CardState.ResultState.SuccessState) {
                    viewModel.loading.value = false
                }
            }

            else -> Unit
        }
    }
}
