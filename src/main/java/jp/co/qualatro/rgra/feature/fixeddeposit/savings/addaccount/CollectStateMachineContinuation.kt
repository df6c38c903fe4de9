/*
 * Handles a TermsLoadState: error states go to handleError, a Success whose result is executed
 * dispatches SessionState.Refreshed, and every other state is ignored.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.authflow.SessionState
import app.savings.addaccount.TermsLoadState
import app.statemachine.ErrorSource

internal suspend fun AddSavingAccountViewModel.onTermsLoadState(state: TermsLoadState) {
    when (state) {
        is ErrorSource -> handleError(state.error)
        is TermsLoadState.Success -> {
            if (state.result.isExecuted) {
                appStateMachine.dispatch(SessionState.Refreshed)
            }
        }
        else -> Unit
    }
}
