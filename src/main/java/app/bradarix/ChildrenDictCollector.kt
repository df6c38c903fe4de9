/*
 * Starts each child card view model's initialization and the collection of their combined states
 * together in one supervised group for every emitted map. The combined states are paired with
 * their previous value, then passed through a filter collector into a state collector that wraps
 * the state machine.
 */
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
            // The explicit type lets the spread operator pass these lambdas alongside the
            // collecting block.
            initializer
        }.toTypedArray()
        supervisorAsyncCatching(
            *childrenInitializers,
            {
                // Card types are dropped here, so the state flows follow the map's iteration
                // order.
                CombinedStatesFlow(value.map { (_, viewModel) -> viewModel.observeState() }.toTypedArray())
                    .withPrev()
                    .collect(FilterCollector(StateCollector(collector)))
            },
        ) { }.getOrThrow()
    }
}
