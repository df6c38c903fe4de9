/*
 * Receives location updates for the store map: an availability change is handed to
 * LocationAvailabilityCallback once the map is ready, and each result's last location is stored in
 * the view model as a LatLng.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

class StoreSearchLocationCallback(
    private val fragment: StoreSearchMapFragment
) : LocationCallback() {

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        fragment.mapView?.getMapAsync(LocationAvailabilityCallback(locationAvailability))
    }

    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation
        fragment.viewModel.setCurrentLocation(LatLng(location.latitude, location.longitude))
    }
}
