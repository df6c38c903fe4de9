package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import jp.co.qualatro.rgra.mpp.domain.BranchDetails

class BranchLoadedHandler(private val fragment: StoreSearchDetailsFragment) :
    Function1<BranchDetails, Unit> {
    override fun invoke(p1: BranchDetails) {
        val branch = p1
        // Redraws every row. The map step is skipped when mapView is null.
        fragment.adapter.notifyDataSetChanged()
        fragment.mapView?.getMapAsync(BranchMapReadyCallback(fragment, branch))
    }
}
