/*
 * Handles a failed detail refresh: a Fail event in Loaded.RefreshLoading moves to Error.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class DetailErrorHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>>
) : (MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>, MyCardEvent.Fail) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(
        state: MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>,
        event: MyCardEvent.Fail
    ) = owner.run {
        // Only the card, the event's throwable and its request reach the Error state. The detail
        // held during the refresh is not carried over, so a later Reset reloads from scratch
        // through Loading.
        transitionToState(
            state, MyCardState.Error(
                event.throwable,
                state.card,
                event.request
            )
        )
    }
}
