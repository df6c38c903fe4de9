/*
 * Registers both outcomes of a detail refresh in Loaded.RefreshLoading: Succeed returns to
 * Loaded.Success with new details, and Fail moves to Error. This mirrors the bindings of the
 * Loading state.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object DetailRefreshBindings :
    (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.RefreshLoading<MyCard<*>, Product>>
    ) = builder.run {
        on(DetailRefreshHandler(builder))
        on(DetailErrorHandler(builder))
    }
}
