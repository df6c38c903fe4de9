/*
 * Sends AccountState.Started to stateHolder, suspending until dispatch returns.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.savings.addaccount.AccountState

internal suspend fun AddSavingAccountViewModel.resolveError() {
    stateHolder.dispatch(AccountState.Started)
}
