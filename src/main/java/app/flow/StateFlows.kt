package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.shareIn

/** Shares this flow in [scope] from now on; a new collector gets the latest value first. */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope): SharedFlow<T> = shareIn(scope, SharingStarted.Eagerly, replay = 1)
