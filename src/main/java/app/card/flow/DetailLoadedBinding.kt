/*
 * Gives the Loaded.Success state one exit: a NeedRefresh event, handled by DetailLoadedHandler,
 * moves it to Loaded.RefreshWaiting and keeps the loaded detail.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object DetailLoadedBinding :
    (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.Success<MyCard<*>, Product>>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loaded.Success<MyCard<*>, Product>>
    ) = builder.run {
        on(DetailLoadedHandler(builder))
    }
}
