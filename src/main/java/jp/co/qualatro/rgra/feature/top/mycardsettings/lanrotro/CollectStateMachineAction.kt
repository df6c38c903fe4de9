/*
 * Reacts to card setting states for LanroTroCardSettingViewModel. The initial state dispatches
 * UpdateSetting with the model's keyInfo, states carrying an error go to handleError, and all
 * others are ignored.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro

import androidx.lifecycle.viewModelScope
import app.mycard.settings.CardSettingAction
import app.mycard.settings.CardSettingState
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch

class CollectStateMachineAction(private val model: LanroTroCardSettingViewModel) : suspend (CardSettingState) -> Unit {
    override suspend fun invoke(state: CardSettingState) {
        when (state) {
            is CardSettingState.Initial -> {
                // The dispatch runs in its own coroutine, so invoke returns without waiting for it
                // to finish.
                model.viewModelScope.launch {
                        model.appState.dispatch(CardSettingAction.UpdateSetting(model.keyInfo))
                }
            }

            is ErrorSource -> model.handleError(state.error)

            else -> {}
        }
    }
}
