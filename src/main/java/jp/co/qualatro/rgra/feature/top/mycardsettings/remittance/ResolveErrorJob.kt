/*
 * Recovers from an error by dispatching Refresh to the state machine within the view-model
 * coroutine scope.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import androidx.lifecycle.viewModelScope
import app.cardflow.RemittanceCardSettingEvent
import kotlinx.coroutines.launch

fun RemittanceCardSettingViewModel.resolveError() {
    viewModelScope.launch {
        stateMachine.dispatch(RemittanceCardSettingEvent.Refresh)
    }
}
