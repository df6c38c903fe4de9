package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import jp.co.qualatro.rgra.mpp.domain.BranchDetails

class BranchLoadedHandler(private val fragment: StoreSearchDetailsFragment) :
    Function1<BranchDetails, Unit> {
    override fun invoke(branch: BranchDetails) {
        // Rebuilds every row from the loaded sections. The map step is skipped when mapView is null.
        fragment.adapter.buildItems()
        fragment.mapView?.getMapAsync(BranchMapReadyCallback(fragment, branch))
    }
}
