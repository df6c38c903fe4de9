/*
 * Forwards the error of a state that is an ErrorSource to handleError; all other states are
 * ignored.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

import mycard.settings.deposit.DepositCardSettingState
import app.statemachine.ErrorSource

private fun DepositCardSettingViewModel.onStateChanged(state: DepositCardSettingState) {
    if (state is ErrorSource) {
        handleError(state.error)
    }
}
