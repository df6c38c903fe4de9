package app.async2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The flow as a state, started lazily in [scope] on the first collector; null until its first value. */
fun <T> Flow<T>.stateInL(scope: CoroutineScope): StateFlow<T?> = stateIn(scope, SharingStarted.Lazily, null)
