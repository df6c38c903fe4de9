/*
 * Navigates to whatever destination id it receives, using navigateSafely on the fragment's nav
 * controller.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController
import app.async2.navigateSafely

class PassCodeAgainProgressAction(
    private val fragment: SetupPassCodeAgainFragment,
) : Function1<Int, Unit> {

    override fun invoke(destinationId: Int) {
        fragment.findNavController().navigateSafely(destinationId)
    }
}
