/*
 * Narrows a card-state flow to success results only by wrapping each downstream collector in one
 * that type-checks every value.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessStateFlow(
    private val source: Flow<CardState>
) : Flow<CardState> {
    override suspend fun collect(collector: FlowCollector<CardState>) = source.collect(SuccessStateCollector(collector))

    class SuccessStateCollector(private val downstream: FlowCollector<CardState>) : FlowCollector<CardState> {
        override suspend fun emit(value: CardState) {
            // Any other state is skipped without emission, so a collector may receive nothing at
            // all.
            if (value is CardState.ResultState.SuccessState) {
                downstream.emit(value)
            }
        }
    }
}
