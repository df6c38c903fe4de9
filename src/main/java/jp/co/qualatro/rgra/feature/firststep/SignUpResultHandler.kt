/*
 * Given a destination id, clears the view model's name and account before navigating the
 * fragment's navigation controller there.
 */
package jp.co.qualatro.rgra.feature.firststep

import analysis2.findNavController
import app.async2.navigateSafely

class SignUpResultHandler(
    private val fragment: SignUpFragment
) : Function1<Int, Unit> {
    override fun invoke(destId: Int) {
        fragment.viewModel.clearNameAndAccount()
        findNavController(fragment).navigateSafely(destId)
    }
}
