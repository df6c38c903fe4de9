/*
 * Places a single marker for the loaded branch once the map is ready and moves the camera to it at
 * zoom 15. The fragment supplies the context for the category icon.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.BranchMarkerIcons
import jp.co.qualatro.rgra.mpp.domain.BranchDetails

internal class BranchMapReadyCallback(
    private val fragment: StoreSearchDetailsFragment,
    private val branch: BranchDetails
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        val location =
            LatLng(branch.location.latitude, branch.location.longitude)
        googleMap.addMarker(
            MarkerOptions().let {
                it.position(location)
                it.icon(
                    BranchMarkerIcons.markerIcon(branch.category, fragment.requireContext())
                )
                // Anchor (0.5, 0.5) centres the icon on the coordinate instead of putting its
                // bottom edge there.
                it.anchor(0.5f, 0.5f)
            }
        )
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }
}
