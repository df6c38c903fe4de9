package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import accountsettings.AccountSettingsState
import kotlinx.coroutines.CoroutineScope

private class ResetCollector(private val model: SavingCardSettingViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; it only dispatches Dismissed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.stateMachine.dispatch(AccountSettingsState.Dismissed)
    }
}
