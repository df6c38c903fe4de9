/*
 * Marks the loaded details as stale: on NeedRefresh in Loaded.Success, it moves to
 * Loaded.RefreshWaiting.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

/*
 * Loaded.Success
 */
internal class DetailLoadedHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.Success<MyCard<*>, Product>>
) : (MyCardState.Loaded.Success<MyCard<*>, Product>, MyCardEvent.NeedRefresh<*>) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.Loaded.Success<MyCard<*>, Product>, event: MyCardEvent.NeedRefresh<*>) = owner.run {
        // The event's base replaces the card while the current detail is kept. RefreshWaiting
        // therefore pairs the new card with the older detail until a Refresh starts a reload.
        transitionToState(state, MyCardState.Loaded.RefreshWaiting(event.base, state.detail))
    }
}
