/*
 * Reacts to each state the state machine emits. A none state clears both inputs and restarts the
 * flow. An error-carrying state is passed to error handling.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import androidx.lifecycle.viewModelScope
import app.cardflow.MyCardState
import app.cardflow.RemittanceCardSettingEvent
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource

fun RemittanceCardSettingViewModel.collectStateMachine(state: MyCardState) {
    when (state) {
        is MyCardState.NoneState -> {
            // Both inputs are blanked before Start is dispatched, so the new run begins with empty
            // fields.
            inputTitle.value = ""
            inputAmount.value = ""
            viewModelScope.launch {
                stateMachine.dispatch(RemittanceCardSettingEvent.Start)
            }
        }

        is ErrorSource -> {
            handleError(state.error)
        }

        else -> Unit
    }
}
