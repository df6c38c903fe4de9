package jp.co.qualatro.rgra.feature.misc.updaddress

import addresssearch.AddressItem
import androidx.navigation.fragment.findNavController

/**
 * Save the address value to the view model and navigate to the details input screen
 */
internal class EnterAddressResultHandler(private val fragment: EnterAddressFragment) :
        (AddressItem) -> Unit {

    override fun invoke(result: AddressItem) {
        // Save the selected address value
        fragment.updateViewModel.selectedAddress = result.address
        // Clearing runs after the new address is set, so the detail form starts fresh for each
        // selection.
        fragment.updateViewModel.clearAddressFields()

        // Go to the details input screen
        fragment.findNavController().navigate(R.id.borrowing_destination_update_address_detail)
    }

}
