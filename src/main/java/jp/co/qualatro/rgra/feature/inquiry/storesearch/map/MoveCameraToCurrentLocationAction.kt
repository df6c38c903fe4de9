/*
 * Moves the fragment's map camera to the view model's current location, or to a fixed fallback
 * coordinate when none has been set yet.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import com.google.android.gms.maps.model.LatLng

class MoveCameraToCurrentLocationAction(
    private val fragment: StoreSearchMapFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // 現在地が未取得の場合は既定の位置を使う
        val currentLocation = fragment.viewModel.currentLocation.value
            ?: LatLng(36.56627311160234, 139.86755859989438)
        val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
        // The move waits until the map view hands over its GoogleMap, and nothing happens when the
        // map view is null.
        fragment.mapView?.getMapAsync { googleMap ->
            fragment.moveCamera(googleMap, currentLatLng)
        }
    }
}
