package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the error states whose error the view model does not treat as a network error. */
internal class ModelFilteredFlow(
    private val source: Flow<CardState.ErrorState>,
    private val model: HomeViewModel
) : Flow<CardState.ErrorState> {
    override suspend fun collect(collector: FlowCollector<CardState.ErrorState>) = source.collect(ModelFilteredCollector(collector, model))

    class ModelFilteredCollector(
        private val downstream: FlowCollector<CardState.ErrorState>,
        private val model: HomeViewModel
    ) : FlowCollector<CardState.ErrorState> {
        override suspend fun emit(value: CardState.ErrorState) {
            // The model is asked for every emission at collection time, so what counts as a
            // network error can change between states. Dropped errors do not end the flow.
            if (!model.isHandledGlobally(value.error)) {
                downstream.emit(value)
            }
        }
    }
}
