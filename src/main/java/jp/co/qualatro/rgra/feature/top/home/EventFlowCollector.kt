/*
 * Emits a new Event(Unit) for each incoming Int, so equal consecutive values still each produce an
 * event.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.dialog.Event
import kotlinx.coroutines.flow.FlowCollector

class EventFlowCollector(private val collector: FlowCollector<Event<Unit>>) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    collector.emit(Event(Unit))
  }
}
