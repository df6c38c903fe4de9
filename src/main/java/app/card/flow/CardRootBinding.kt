/*
 * Graph configuration that declares only the None state, wired with the Refresh and NeedRefresh
 * handlers from CardResetBindings.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object CardRootBinding : (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>) -> Unit {
    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>
    ) = builder.run {
        state<MyCardState.None<MyCard<*>>>(CardResetBindings)
    }
}
