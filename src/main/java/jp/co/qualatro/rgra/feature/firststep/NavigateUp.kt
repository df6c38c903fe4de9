/*
 * Calls navigateUp on the given fragment's NavController; the Unit argument is ignored.
 */
package jp.co.qualatro.rgra.feature.firststep

import analysis2.findNavController

class NavigateUp(private val fragment: InputAccountInfoFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.findNavController().navigateUp()
    }
}
