/*
 * Fills a Groupie adapter with address search results, wrapping each Address in a ModelListItem
 * bound to the shared view model.
 */
package addresssearch

import app.address.Address
import app.ui.list.ModelListItem
import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel
import com.xwray.groupie.GroupAdapter as ItemSection
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder

class AddressSearchSection(
    private val viewModel: SearchAddressViewModel
) : ItemSection<ItemViewHolder>() {

    fun showAddresses(list: List<Address>) {
        // An empty list still yields one row, the placeholder item.
        if (list.isEmpty()) {
            update(listOf(EmptyAddressItem(viewModel)))
        } else {
            update(list.map { ModelListItem(AddressItem(it), viewModel) })
        }
    }
}
