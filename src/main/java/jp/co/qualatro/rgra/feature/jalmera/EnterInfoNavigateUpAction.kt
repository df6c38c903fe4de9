/*
 * Navigates up one level from the enter-info fragment through its nav controller, ignoring the
 * Unit argument.
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController

class EnterInfoNavigateUpAction(private val fragment: ApplyJalmeRaCardEnterInfoFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        fragment.findNavController().navigateUp()
    }
}
