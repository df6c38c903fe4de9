/*
 * Passes a state's error to the view model's handleError when the state is an ErrorSource.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import app.savings.placement.SavingsState
import app.statemachine.ErrorSource

internal fun AdditionalSavingsDepositViewModel.collectStateCoroutine(
    state: SavingsState
) {
    if (state is ErrorSource) {
        // A null error returns early, so handleError is never called with null.
        handleError(state.error ?: return)
    }
}
