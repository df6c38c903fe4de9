/*
 * Closes the confirm-address screen by popping it off its fragment's navigation back stack when
 * invoked.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import analysis2.findNavController

internal class InputEmailAgainNavigateUpHandler(
    private val fragment: InputEmailAgainFragment
) :
    (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        fragment.findNavController().navigateUp()
    }
}
