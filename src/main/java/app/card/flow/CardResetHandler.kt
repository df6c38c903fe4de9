/*
 * Handles Refresh in the None state by moving to a fresh None that carries the same card, so the
 * state stays None and its card is unchanged.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class CardResetHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.None<MyCard<*>>>
) : (MyCardState.None<MyCard<*>>, MyCardEvent.Refresh) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.None<MyCard<*>>, event: MyCardEvent.Refresh) = owner.run {
        transitionToState(state, MyCardState.None(state.card))
    }
}
