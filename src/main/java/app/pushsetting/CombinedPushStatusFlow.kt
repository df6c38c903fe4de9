package app.pushsetting

import app.settings.PushStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedPushStatusFlow(
        private val flows: Array<Flow<PushStatusState>>
) : Flow<List<PushStatusState>> {

    // Emits the latest status of every flow together as one list.
    override suspend fun collect(collector: FlowCollector<List<PushStatusState>>) {
        // Nothing is emitted until every flow has produced a value; list order follows array
        // order.
        combine(*flows) { it.toList() }
                .collect(collector)
    }
}
