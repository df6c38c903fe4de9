/*
 * Dispatches Dismiss to the state machine in a coroutine tied to the view model's lifetime.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import androidx.lifecycle.viewModelScope
import app.cardflow.RemittanceCardSettingEvent
import kotlinx.coroutines.launch

fun RemittanceCardSettingViewModel.reset() {
    viewModelScope.launch {
        stateMachine.dispatch(RemittanceCardSettingEvent.Dismiss)
    }
}
