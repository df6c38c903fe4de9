/*
 * Collector that discards every value it receives, so a flow runs only for its side effects.
 */
package app.async2

import kotlinx.coroutines.flow.FlowCollector

internal object EmptyCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
