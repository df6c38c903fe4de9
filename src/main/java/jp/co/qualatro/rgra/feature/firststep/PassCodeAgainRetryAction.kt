/*
 * Lets the user retry: hides the keyboard, clears the entered passcode in the view model, then
 * navigates up to the previous screen.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.fragment.findNavController
import app.dialog.hideKeyboard

class PassCodeAgainRetryAction(
    private val fragment: SetupPassCodeAgainFragment,
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.hideKeyboard()
        fragment.viewModel.clearPasscode()
        fragment.findNavController().navigateUp()
    }
}
