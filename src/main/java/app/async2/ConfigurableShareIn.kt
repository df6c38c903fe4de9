package app.async2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first

/**
 * Collects [mainSource] through a conflated buffer and re-emits every value to [downStreamSource].
 *
 * Each emit of [mainSource] is suspended until [downStreamSource] has at least one subscriber.
 */
internal suspend fun <T> configurableShareIn(
    mainSource: Flow<T>,
    downStreamSource: MutableSharedFlow<T>
) {
    // A conflated buffer keeps only the newest value while the gate waits for a subscriber, so
    // values emitted during that wait are dropped except the last.
    mainSource.buffer(Channel.CONFLATED)
        .collect(SubscriptionGate(downStreamSource))
}

/** Gated collector that emits to [source] when it is observed by at least one collector. */
private class SubscriptionGate<T>(private val source: MutableSharedFlow<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Suspends until at least one collector is present; the count is not rechecked before the
        // emit below.
        source.subscriptionCount
            .first { it > 0 }
        source.emit(value)
    }
}
