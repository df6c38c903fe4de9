/*
 * Goes back to the previous destination by popping the re-enter-email fragment's back stack; the
 * boolean that popBackStack returns is ignored.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import androidx.navigation.fragment.findNavController

class ReenterEmailRetryAction(
    private val fragment: ReenterEmailFragment,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.findNavController().popBackStack()
    }
}
