/*
 * Moves from the details screen to the success destination of the navigation graph, whatever
 * result arrives.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import androidx.navigation.fragment.findNavController

/**
 * Navigate to the next destination
 */
internal class EnterAddressDetailsNextHandler(private val fragment: EnterAddressDetailsFragment) :
        (Unit) -> Unit {

    override fun invoke(result: Unit) {
        fragment.findNavController().navigate(R.id.borrowing_destination_success)
    }

}
