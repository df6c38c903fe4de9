package app.bradarix

import app.cardstatus.CardStatusViewModel
import app.coroutine.ext.supervisorAsyncCatching
import app.coroutine.ext.withPrev
import jp.co.qualatro.rgra.mpp.domain.CardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter

/**
 * Collects children dict flow and controls child cards lifecycle.
 */
internal class ChildrenDictCollector(
    private val collector: BradaRixStateMachine,
) : FlowCollector<Map<CardType, CardStatusViewModel>> {
    override suspend fun emit(value: Map<CardType, CardStatusViewModel>) {
        // Initialise every child card while collecting their view states,
        // all within one supervised group
        val childrenInitializers = value.map { (_, viewModel) ->
            val initializer: suspend CoroutineScope.() -> Unit = {
                viewModel.initialize()
            }
            initializer
        }.toTypedArray()
        supervisorAsyncCatching(
            *childrenInitializers,
            {
                val viewStates = value.map { (_, viewModel) -> viewModel.viewState() }.toTypedArray()
                // combine waits until every child has emitted at least once, so the first list
                // already holds one state per child, in the map's iteration order.
                combine(*viewStates) { it.toList() }
                    .withPrev()
                    .filter { (prev, current) -> prev != current }
                    .collect { (_, current) -> collector.onChildrenViewStates(current) }
            },
        ) { }.getOrThrow()
    }
}
