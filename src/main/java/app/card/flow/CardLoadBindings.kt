/*
 * Registers the two outcomes of the Loading state: a Succeed event leads to Loaded.Success, and a
 * Fail event leads to Error.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object CardLoadBindings :
    (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loading<MyCard<*>>>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Loading<MyCard<*>>>
    ) = builder.run {
        // Each handler gets the same state builder, so its transitions are built within this
        // state's scope.
        on(CardLoadedHandler(builder))
        on(CardErrorHandler(builder))
    }
}
