/*
 * Shows the terms through showTerms, but only while the view model's isPasswordInput flag is
 * false.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import dialog.showTerms

class ConfirmPhoneNumberExitHandler(
    private val fragment: ConfirmPhoneNumberFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when {
            !fragment.viewModel.isPasswordInput -> showTerms(fragment)
        }
    }
}
