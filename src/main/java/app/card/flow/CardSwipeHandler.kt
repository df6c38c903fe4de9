/*
 * Retries after a failure: on Reset in the Error state it moves to Loading with the card the error
 * recorded, so loading starts again for that same card.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

/*
 * Error
 */


internal class CardSwipeHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Error<MyCard<*>, *>>
) : (MyCardState.Error<MyCard<*>, *>, MyCardEvent.Reset) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.Error<MyCard<*>, *>, event: MyCardEvent.Reset) = owner.run {
        transitionToState(state, MyCardState.Loading(state.card))
    }

}
