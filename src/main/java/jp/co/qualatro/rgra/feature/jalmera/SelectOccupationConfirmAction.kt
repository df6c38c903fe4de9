/*
 * Resets the PINs in the shared view model, then navigates up from the occupation screen, so the
 * reset happens before leaving.
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController

class SelectOccupationConfirmAction(private val fragment: ApplyJalmeRaCardSelectOccupationFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        ApplyJalmeRaCardSelectOccupationFragment.viewModelOf(fragment).resetPins()
        fragment.findNavController().navigateUp()
    }
}
