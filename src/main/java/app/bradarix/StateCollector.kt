/*
 * Forwards each prev and current pair of card-status lists to the state machine's update.
 * requireNotNull throws on a null prev, so those pairs must be filtered out upstream.
 */
package app.bradarix

import app.coroutine.ext.WithPrev
import app.cardstatus.CardStatus
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
	private val stateMachine: BradaRixStateMachine
) : FlowCollector<WithPrev<List<CardStatus>>> {

	override suspend fun emit(value: WithPrev<List<CardStatus>>) {
		stateMachine.update(requireNotNull(value.prev), value.current)
	}
}
