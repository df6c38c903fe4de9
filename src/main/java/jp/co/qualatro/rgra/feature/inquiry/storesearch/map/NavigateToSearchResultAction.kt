/*
 * Navigates from the map fragment to the branch search result destination through its navigation
 * controller, ignoring the Unit argument.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.R

class NavigateToSearchResultAction(
    private val fragment: StoreSearchMapFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.findNavController().navigate(R.id.search_branch_result_activity)
    }
}
