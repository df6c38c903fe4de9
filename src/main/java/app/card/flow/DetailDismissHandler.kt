/*
 * Starts a detail refresh: on Refresh in Loaded.RefreshWaiting, it moves to Loaded.RefreshLoading.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

/*
 * Loaded.RefreshWaiting
 */

internal class DetailDismissHandler(
    private val owner: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.RefreshWaiting<MyCard<*>, Product>>
) : (MyCardState.Loaded.RefreshWaiting<MyCard<*>, Product>, MyCardEvent.Refresh) -> StateMachine.Transition<MyCardState<MyCard<*>>> {
    override fun invoke(state: MyCardState.Loaded.RefreshWaiting<MyCard<*>, Product>, event: MyCardEvent.Refresh) =
        owner.run {
            // Both the card and the detail loaded earlier carry over, so the old detail stays in
            // the state while the refresh is in progress.
            transitionToState(state, MyCardState.Loaded.RefreshLoading(state.card, state.detail))
        }
}
