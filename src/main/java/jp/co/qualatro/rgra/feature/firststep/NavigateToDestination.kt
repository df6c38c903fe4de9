/*
 * Sends the given fragment's NavController to a destination id through navigateSafely.
 */
package jp.co.qualatro.rgra.feature.firststep

import analysis2.findNavController
import app.async2.navigateSafely

class NavigateToDestination(private val fragment: InputAccountInfoFragment) : (Int) -> Unit {
    override fun invoke(destinationId: Int) {
        fragment.findNavController().navigateSafely(destinationId)
    }
}
