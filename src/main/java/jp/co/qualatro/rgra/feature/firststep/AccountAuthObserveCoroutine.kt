/*
 * Navigates the fragment to the given destination id through navigateSafely, pausing first when
 * that id is the biometrics permission action.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController
import app.async2.navigateSafely
import kotlinx.coroutines.delay

internal suspend fun accountAuthObserveCoroutine(
    liveDataId: Int,
    fragment: AccountAuthFragment,
) {
    // Only the biometrics permission action waits 2000 ms; every other id navigates at once.
    val wait_delay: Long = if (liveDataId == R.id.action_biometricsPerm) {
        2000
    } else {
        0
    }
    delay(wait_delay)
    fragment.findNavController()
        .navigateSafely(
            liveDataId,
        )
}
