/*
 * Given a destination id, clears the view model's passcode before navigating the fragment's
 * navigation controller there.
 */
package jp.co.qualatro.rgra.feature.firststep

import analysis2.findNavController
import app.async2.navigateSafely

class SetupSecurityResultHandler(
    private val fragment: SetupSecurityFragment
) : Function1<Int, Unit> {
    override fun invoke(destId: Int) {
        fragment.viewModel.clearPasscode()
        findNavController(fragment).navigateSafely(destId)
    }
}
