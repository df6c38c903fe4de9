/*
 * When invoked, it passes the given destination or action id to navigateSafely on the
 * PasswordExplanationFragment's nav controller.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import analysis2.findNavController
import app.async2.navigateSafely

internal class PasswordExplanationNavigationHandler(private val fragment: PasswordExplanationFragment) : (Int) -> Unit {
    override fun invoke(id: Int) {
        fragment.findNavController().navigateSafely(id)
    }
}
