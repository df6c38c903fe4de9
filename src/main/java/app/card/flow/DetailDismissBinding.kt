/*
 * Attaches a single Refresh handler to the Loaded.RefreshWaiting state. This binding registers no
 * transition for any other event in that state.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object DetailDismissBinding :
    (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.RefreshWaiting<MyCard<*>, Product>>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.RefreshWaiting<MyCard<*>, Product>>
    ) = builder.run {
        on(DetailDismissHandler(builder))
    }
}
