/*
 * Wraps a flow of status lists paired with their previous value and forwards each element
 * unchanged, dropping any whose prev is null; values keep their upstream order.
 */
package app.pushsetting

import app.coroutine.ext.WithPrev
import app.settings.PushStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredPushStatusFlow(
        private val flow: Flow<WithPrev<List<PushStatusState>>>
) : Flow<WithPrev<List<PushStatusState>>> {

    // Passes on only values that have a previous list.
    override suspend fun collect(collector: FlowCollector<WithPrev<List<PushStatusState>>>) {
        flow.collect { if (it.prev != null) collector.emit(it) }
    }
}
