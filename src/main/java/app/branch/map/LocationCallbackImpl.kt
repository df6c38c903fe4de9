package app.branch.map

import app.scheduling.jobs.ObjectPairTask
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * first must be a CoroutineScope and second a MutableSharedFlow<LocationResult?>; the casts throw
 * otherwise.
 */
class LocationCallbackImpl(private val producerScope: ObjectPairTask) : LocationCallback() {
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        // A null result is published only when location becomes unavailable.
        if (!locationAvailability.isLocationAvailable) {
            publishLocationResult(
                producerScope.first as CoroutineScope,
                producerScope.second as MutableSharedFlow<LocationResult?>,
                null
            )
        }
    }

    override fun onLocationResult(result: LocationResult) {
        publishLocationResult(
            producerScope.first as CoroutineScope,
            producerScope.second as MutableSharedFlow<LocationResult?>,
            result
        )
    }
}
