/*
 * Navigates up from the passcode setup screen; the Unit argument is ignored.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController

class PassCodeNavigateBackAction(
    private val fragment: SetupPassCodeFragment,
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.findNavController().navigateUp()
    }
}
