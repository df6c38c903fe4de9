/*
 * Reacts to each state the card settings state machine emits, on behalf of the saving card view
 * model.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import androidx.lifecycle.viewModelScope
import accountsettings.AccountSettingsState
import accountsettings.MyCardState
import app.api.errors.UnopenableSavingsAccountException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource

internal class StateMachineCollector(private val model: SavingCardSettingViewModel) : FlowCollector<MyCardState> {
    override suspend fun emit(value: MyCardState) {
        when (value) {
            is MyCardState.NoneState -> {
                // NoneState clears both inputs, then moves the machine to Idle in a separate
                // coroutine, so emit returns without waiting for that dispatch.
                model.amountInput.value = ""
                model.titleInput.value = ""
                model.viewModelScope.launch {
                    model.stateMachine.dispatch(AccountSettingsState.Idle)
                }
            }
            is ErrorSource -> {
                // UnopenableSavingsAccountException is not passed to handleError. Every other
                // error is, and all other states are ignored.
                if (value.error !is UnopenableSavingsAccountException) {
                    model.handleError(value.error)
                }
            }
            else -> {
                // nop
            }
        }
    }
}
