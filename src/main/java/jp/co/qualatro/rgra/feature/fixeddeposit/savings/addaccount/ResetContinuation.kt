package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.savings.addaccount.AccountState

private suspend fun AddSavingAccountViewModel.reset() {
    // Moves the saving state machine to Stopped.
    peekSavingState().dispatch(AccountState.Stopped)
}
