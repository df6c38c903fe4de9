package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import accountsettings.AccountSettingsState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ResetCollector(private val model: SavingCardSettingViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; it only dispatches Dismissed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.stateMachine.dispatch(AccountSettingsState.Dismissed)
    }
}

/** Back at the account list: a selection made before is dropped and the accounts are fetched again. */
fun SavingCardSettingViewModel.reset() {
    viewModelScope.launch(block = ResetCollector(this))
}
