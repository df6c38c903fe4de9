package app.async2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pairs each value with the one before it (null for the first).
 */
fun <T> Flow<T>.withPrevious(): Flow<WithPrev<T>> = flow {
    var prev: T? = null
    collect { value ->
        emit(WithPrev(prev, value))
        prev = value
    }
}
