/*
 * Passes the error carried by an ErrorSource on to the view model's error handling.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import app.statemachine.ErrorSource

class ApplyStateCoroutine(
    private val model: FixedViewModel
) {
    suspend operator fun invoke(source: ErrorSource) {
        model.handleError(source.error)
    }
}
