/*
 * Completes a load: on Succeed while Loading, it moves to Loaded.Success. The new state pairs the
 * card held by Loading with the details the event delivers.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

/*
 * Loading
 */


internal class CardLoadedHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loading<MyCard<*>>>
) : (MyCardState.Loading<MyCard<*>>, MyCardEvent.Succeed<*>) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.Loading<MyCard<*>>, event: MyCardEvent.Succeed<*>) = owner.run {
        transitionToState(state, MyCardState.Loaded.Success(state.card, event.details))
    }
}
