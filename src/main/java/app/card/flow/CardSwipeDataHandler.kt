/*
 * Leaves the Error state on NeedRefresh by moving to None with the card from the event's base. The
 * error's throwable, request and old card are all dropped.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class CardSwipeDataHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Error<MyCard<*>, *>>
) : (MyCardState.Error<MyCard<*>, *>, MyCardEvent.NeedRefresh<*>) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.Error<MyCard<*>, *>, event: MyCardEvent.NeedRefresh<*>) =
        owner.run {
            transitionToState(state, MyCardState.None(event.base))
        }
}
