/*
 * Emits a location result, or null, into a shared flow from a new coroutine in the given scope, so
 * the caller never suspends.
 */
package app.branch.map

import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

fun publishLocationResult(
    scope: CoroutineScope,
    subscription: MutableSharedFlow<LocationResult?>,
    result: LocationResult?
) {
    scope.launch {
        subscription.emit(result)
    }
}
