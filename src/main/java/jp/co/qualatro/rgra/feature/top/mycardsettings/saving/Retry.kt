/*
 * Retrying resets the state machine by dispatching the Empty state.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import accountsettings.AccountSettingsState

fun SavingCardSettingViewModel.retry() {
    stateMachine.dispatch(AccountSettingsState.Empty)
}
