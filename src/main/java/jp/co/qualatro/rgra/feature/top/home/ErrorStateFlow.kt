/*
 * Narrows a card-state flow to its error states. Each collect call collects the source once,
 * through an ErrorStateCollector that forwards CardState.ErrorState values to the downstream
 * collector and drops the rest.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorStateFlow(
    private val source: Flow<CardState>
) : Flow<CardState> {
    override suspend fun collect(collector: FlowCollector<CardState>) = source.collect(ErrorStateCollector(collector))

    class ErrorStateCollector(private val downstream: FlowCollector<CardState>) : FlowCollector<CardState> {
        override suspend fun emit(value: CardState) {
            // Only error states pass; every other state, including success results, is dropped.
            if (value is CardState.ErrorState) {
                downstream.emit(value)
            }
        }
    }
}
