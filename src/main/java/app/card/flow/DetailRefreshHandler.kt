/*
 * Finishes a detail refresh: a Succeed event in Loaded.RefreshLoading moves back to
 * Loaded.Success.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

/*
 * Loaded.RefreshLoading
 */


internal class DetailRefreshHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>>
) : (MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>, MyCardEvent.Succeed<*>) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(
        state: MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>,
        event: MyCardEvent.Succeed<*>
    ) = owner.run {
        // The event's details replace the detail held during the refresh, and the card stays the
        // one the refresh started with. This closes the Success, RefreshWaiting, RefreshLoading,
        // Success loop.
        transitionToState(state, MyCardState.Loaded.Success(state.card, event.details))
    }
}
