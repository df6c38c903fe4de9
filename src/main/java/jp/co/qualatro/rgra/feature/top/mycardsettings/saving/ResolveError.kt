/*
 * Clearing an error dispatches Cancelled to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import accountsettings.AccountSettingsState

suspend fun SavingCardSettingViewModel.resolveError() {
    stateMachine.dispatch(AccountSettingsState.Cancelled)
}
