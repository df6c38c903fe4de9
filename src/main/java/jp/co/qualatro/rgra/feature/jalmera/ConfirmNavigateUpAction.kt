/*
 * Navigates up one level from the confirm fragment through its nav controller, ignoring the
 * argument.
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController

class ConfirmNavigateUpAction(private val fragment: ApplyJalmeRaCardConfirmFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        fragment.findNavController().navigateUp()
    }
}
