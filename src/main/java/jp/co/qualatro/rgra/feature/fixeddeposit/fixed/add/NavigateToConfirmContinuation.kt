/*
 * After a 500 ms pause, sets a new one-shot navigation event on the view model.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import app.dialog.Event
import kotlinx.coroutines.delay

internal suspend fun navigateToConfirmContinuation(viewModel: FixedDepositAddViewModel) {
    delay(500)
    viewModel.navigationEvent.value = Event(Unit)
}
