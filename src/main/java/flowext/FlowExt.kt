package flowext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Collects this flow once in [scope], from now on, and hands each value to every collector of
 * the result.
 */
fun <T> Flow<T>.toSharedFlow(scope: CoroutineScope): SharedFlow<T> = shareIn(scope, SharingStarted.Eagerly)
