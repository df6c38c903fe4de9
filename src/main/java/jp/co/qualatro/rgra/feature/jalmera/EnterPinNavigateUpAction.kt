/*
 * Navigates up one level from the PIN fragment through its nav controller, ignoring the Unit
 * argument.
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController

class EnterPinNavigateUpAction(private val fragment: ApplyJalmeRaCardEnterPinFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        fragment.findNavController().navigateUp()
    }
}
