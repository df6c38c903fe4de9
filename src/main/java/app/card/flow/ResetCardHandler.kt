/*
 * Starts loading: on Load in the None state, it moves to Loading with the card that None already
 * holds. The event adds nothing to the new state.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

/*
 * None
 */
internal class ResetCardHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.None<MyCard<*>>>
) : (MyCardState.None<MyCard<*>>, MyCardEvent.Load) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.None<MyCard<*>>, event: MyCardEvent.Load) = owner.run {
        transitionToState(state, MyCardState.Loading(state.card))
    }
}
