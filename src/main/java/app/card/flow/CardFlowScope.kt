/*
 * Configures a state machine graph for card states. It widens the builder to the wildcard card
 * type, binds one handler set to each state, then passes the builder to the caller's extension.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

/**
 * The suppression covers the unchecked builder cast in invoke. That cast lets bindings written for
 * MyCard<*> be applied to a graph typed by CARD.
 */
@Suppress("UNCHECKED_CAST")
internal class CardFlowScope<CARD : MyCard<*>, DETAIL : Product>(
    private val extend: GraphBuilder<MyCardState<CARD>, MyCardEvent>.() -> Unit,
) : (GraphBuilder<MyCardState<CARD>, MyCardEvent>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<CARD>, MyCardEvent>
    ) {
        // the state bindings are declared for any card type
        (builder as GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>).run {
            state<MyCardState.None<MyCard<*>>>(ResetCardBinding)
            state<MyCardState.Loading<MyCard<*>>>(CardLoadBindings)
            state<MyCardState.Loaded.Success<MyCard<*>, Product>>(DetailLoadedBinding)
            state<MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>>(DetailRefreshBindings)
            state<MyCardState.Loaded.RefreshWaiting<MyCard<*>, Product>>(DetailDismissBinding)
            state<MyCardState.Error<MyCard<*>, *>>(CardSwipeBindings)
        }

        // Runs after the default bindings, so whatever the extension declares is added once the
        // standard states are in place.
        extend(builder)
    }
}
