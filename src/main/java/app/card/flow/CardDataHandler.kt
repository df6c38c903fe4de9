/*
 * Handles NeedRefresh in the None state and returns the transition that the owning None state
 * builder creates.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class CardDataHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.None<MyCard<*>>>
) : (MyCardState.None<MyCard<*>>, MyCardEvent.NeedRefresh<*>) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.None<MyCard<*>>, event: MyCardEvent.NeedRefresh<*>) =
        owner.run {
            // The new None state takes its card from the event's base, replacing whatever card the
            // current None state held.
            transitionToState(state, MyCardState.None(event.base))
        }
}
