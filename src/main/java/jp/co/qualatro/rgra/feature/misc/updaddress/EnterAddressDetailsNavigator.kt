/*
 * Pops the details screen off the navigation stack, with no check on the click-disabled flag.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import androidx.navigation.fragment.findNavController

/**
 * Navigate back to the previous destination
 */
internal class EnterAddressDetailsNavigator(private val fragment: EnterAddressDetailsFragment) :
        (Unit) -> Unit {

    override fun invoke(result: Unit) {
        fragment.findNavController().navigateUp()
    }
}
