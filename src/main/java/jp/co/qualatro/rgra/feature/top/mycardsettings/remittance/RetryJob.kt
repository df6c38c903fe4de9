/*
 * Retries by dispatching Submit to the state machine, launched in the view-model scope, which is
 * cancelled only when the view model is cleared.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import androidx.lifecycle.viewModelScope
import app.cardflow.RemittanceCardSettingEvent
import kotlinx.coroutines.launch

fun RemittanceCardSettingViewModel.retry() {
    viewModelScope.launch {
        stateMachine.dispatch(RemittanceCardSettingEvent.Submit)
    }
}
