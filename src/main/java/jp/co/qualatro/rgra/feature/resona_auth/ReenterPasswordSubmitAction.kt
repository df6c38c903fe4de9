/*
 * Tells the view model about the re-enter-password button press first, while the fragment is still
 * on the back stack, and only then pops back.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import androidx.navigation.fragment.findNavController

class ReenterPasswordSubmitAction(
    private val fragment: ReenterPasswordFragment,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.viewModel.onClickBtnOnRePassword()
        fragment.findNavController().popBackStack()
    }
}
