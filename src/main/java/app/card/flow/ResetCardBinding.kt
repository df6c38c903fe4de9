/*
 * Binds the None state used by cardFlow to one handler, so a Load event is the only transition out
 * of None declared here.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object ResetCardBinding :
    (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.None<MyCard<*>>>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.None<MyCard<*>>>
    ) = builder.run {
        on(ResetCardHandler(builder))
    }
}
