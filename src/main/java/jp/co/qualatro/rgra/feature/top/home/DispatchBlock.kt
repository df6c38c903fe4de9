/*
 * Packs a state machine and an event into a suspend lambda, so a coroutine launcher can run the
 * dispatch as its body.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.flow.MyCardEvent
import app.card.flow.MyCardStateMachine
import app.mycard.MyCard
import kotlinx.coroutines.CoroutineScope
import search.SearchState

/** Coroutine body that forwards [event] to [machine]. */
internal class DispatchBlock(
    private val machine: MyCardStateMachine<out MyCard<*>, out SearchState>,
    private val event: MyCardEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        machine.dispatch(event)
    }
}
