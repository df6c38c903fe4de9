package app.coroutine.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Pairs each emitted value with the one emitted before it (null for the first).
fun <T> Flow<T>.withPrev() = flow<WithPrev<T>> {
    var currentPrev: T? = null
    collect { current ->
        emit(WithPrev(currentPrev, current))
        // Set after emit, so each pair carries the earlier value.
        currentPrev = current
    }
}
