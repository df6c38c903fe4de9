package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Shares one-shot events in [scope] from now on: no replay, so a collector that comes later gets
 * only the events sent after it started.
 */
fun <T> Flow<T>.shareEvents(scope: CoroutineScope): SharedFlow<T> =
    shareIn(scope, SharingStarted.Eagerly)
