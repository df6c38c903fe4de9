package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import androidx.lifecycle.viewModelScope
import accountsettings.AccountSettingsState
import accountsettings.MyCardState
import app.api.errors.UnopenableSavingsAccountException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource

private class StateMachineCollector(private val model: SavingCardSettingViewModel) : FlowCollector<MyCardState> {
    override suspend fun emit(value: MyCardState) {
        when (value) {
            is MyCardState.NoneState -> {
                model.amountInput.n("")
                model.titleInput.n("")
                model.viewModelScope.launch {
                    model.stateMachine.dispatch(AccountSettingsState.Idle)
                }
            }
            is ErrorSource -> {
                // Only UnopenableSavingsAccountException is kept from onError; every other error
                // is reported. All remaining states are ignored.
                if (value.error !is UnopenableSavingsAccountException) {
                    model.onError(value.error)
                }
            }
            else -> {
                // nop
            }
        }
    }
}
