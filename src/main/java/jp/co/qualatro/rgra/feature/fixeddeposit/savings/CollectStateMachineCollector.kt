/*
 * Suspend handler that takes an ErrorSource and passes only its error value to the savings view
 * model's handleError.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings

import app.statemachine.ErrorSource

internal class CollectStateMachineCollector(
    private val model: SavingsViewModel
) {

    suspend operator fun invoke(
        it: ErrorSource,
    ) {
        model.handleError(
            it.error,
        )
    }
}
