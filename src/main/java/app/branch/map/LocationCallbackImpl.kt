/*
 * Forwards fused location callbacks into a shared flow through publishLocationResult, launching
 * each emission in the paired coroutine scope. Every location result is passed on as it is, and a
 * loss of availability is published as null so that a waiting collector still wakes up without a
 * fix.
 */
package app.branch.map

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class LocationCallbackImpl(
    private val producerScope: Pair<CoroutineScope, MutableSharedFlow<LocationResult?>>
) : LocationCallback() {
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        // Only unavailability emits here; regained availability publishes nothing and waits for
        // the next result.
        if (!locationAvailability.isLocationAvailable) {
            publishLocationResult(
                producerScope.first,
                producerScope.second,
                null
            )
        }
    }

    override fun onLocationResult(result: LocationResult) {
        publishLocationResult(
            producerScope.first,
            producerScope.second,
            result
        )
    }
}
