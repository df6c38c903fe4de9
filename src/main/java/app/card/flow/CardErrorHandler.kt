/*
 * Turns a Fail event received while Loading into a transition to the Error state, built through
 * the owning Loading state builder.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class CardErrorHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loading<MyCard<*>>>
) : (MyCardState.Loading<MyCard<*>>, MyCardEvent.Fail) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.Loading<MyCard<*>>, event: MyCardEvent.Fail) = owner.run {
        // The error state keeps the card that was loading and records the event's throwable and
        // request, so the failure and the request stay together.
        transitionToState(
            state, MyCardState.Error(
                event.throwable,
                state.card,
                event.request
            )
        )
    }
}
