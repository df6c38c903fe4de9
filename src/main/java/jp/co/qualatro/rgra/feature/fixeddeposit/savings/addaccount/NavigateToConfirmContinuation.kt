/*
 * Suspends for 500 ms, then sets confirmNavigationEvent to a new Event.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.dialog.Event
import kotlinx.coroutines.delay

internal suspend fun AddSavingAccountViewModel.navigateToConfirm() {
    delay(500)
    confirmNavigationEvent.value = Event(Unit)
}
