/*
 * Passes a pair downstream only when its prev is non-null and drops every other pair.
 */
package app.bradarix

import app.coroutine.ext.WithPrev
import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector<T>(
	private val downstream: FlowCollector<WithPrev<T>>
) : FlowCollector<WithPrev<T>> {

	override suspend fun emit(value: WithPrev<T>) { if (value.prev != null) downstream.emit(value) }
}
