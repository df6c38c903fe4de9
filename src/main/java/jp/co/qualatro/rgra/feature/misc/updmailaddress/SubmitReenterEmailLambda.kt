/*
 * Function object that clears the view model's re-entered address first, then navigates up from
 * the re-enter fragment.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import analysis2.findNavController

class SubmitReenterEmailLambda(private val fragment: ReenterEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.viewModel.clearReEmailAddress()
        fragment.findNavController().navigateUp()
    }
}
