/*
 * Clears the current error by dispatching Dismiss to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

import mycard.settings.deposit.DepositCardSettingEvent

internal suspend fun DepositCardSettingViewModel.resolveError() {
    stateMachine.dispatch(DepositCardSettingEvent.Dismiss)
}
