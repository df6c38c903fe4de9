/*
 * Casts each card state to ErrorState and emits it wrapped in an Event.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import app.dialog.Event
import kotlinx.coroutines.flow.FlowCollector

class ErrorEventFlowCollector(private val collector: FlowCollector<Event<CardState.ErrorState>>) : FlowCollector<CardState> {
  override suspend fun emit(value: CardState) {
    val error = value as CardState.ErrorState
    // A fresh Event is built for every incoming value.
    collector.emit(Event(error))
  }
}
