/*
 * Navigates the enter-email fragment's NavController to the given destination or action id, with
 * no arguments and no navigation options.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import androidx.navigation.fragment.findNavController

class EnterEmailNavigationHandler(
    private val fragment: EnterEmailFragment,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.findNavController().navigate(it, null, null)
    }
}
