/*
 * Turns every upstream Int into a Unit Event, ignoring the number itself, through
 * EventFlowCollector.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.dialog.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(private val upstream: Flow<Int>) : Flow<Event<Unit>> {
  override suspend fun collect(collector: FlowCollector<Event<Unit>>) {
    upstream.collect(EventFlowCollector(collector))
  }
}
