/*
 * Opens the branch detail destination through the fragment's navigation controller, passing the
 * given store id under the key keyBranchId, which the destination must read back by that same key.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.R

class NavigateToBranchDetailAction(
    private val fragment: StoreSearchMapFragment
) : (String) -> Unit {
    override fun invoke(storeId: String) {
        fragment.findNavController().navigate(
            R.id.search_branch_detail_activity,
            bundleOf("keyBranchId" to storeId)
        )
    }
}
