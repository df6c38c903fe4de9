/*
 * Pops the confirm screen off the navigation stack, but does nothing while the click-disabled flag
 * is set, such as after a submit.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import androidx.navigation.fragment.findNavController

/**
 * Close the current destination unless clicks are disabled
 */
internal class ConfirmAddressNavigator(private val fragment: ConfirmAddressFragment) :
        (Unit) -> Unit {

    override fun invoke(result: Unit) {
        if (!fragment.viewModel.isClicksDisabled) {
            fragment.findNavController().navigateUp()
        }
    }
}
