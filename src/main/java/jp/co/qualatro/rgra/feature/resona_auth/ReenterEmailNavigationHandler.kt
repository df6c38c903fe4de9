/*
 * Forwards the given destination or action id to navigateSafely on the re-enter-email fragment's
 * NavController.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import androidx.navigation.fragment.findNavController
import app.async2.navigateSafely

class ReenterEmailNavigationHandler(
    private val fragment: ReenterEmailFragment,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.findNavController().navigateSafely(it)
    }
}
