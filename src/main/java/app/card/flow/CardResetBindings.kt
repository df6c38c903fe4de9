/*
 * Binds two handlers to the None state: Refresh keeps the current card in a new None state, and
 * NeedRefresh replaces that card with the event's base card.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object CardResetBindings :
    (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.None<MyCard<*>>>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.None<MyCard<*>>>
    ) = builder.run {
        on(CardResetHandler(builder))
        on(CardDataHandler(builder))
    }
}
