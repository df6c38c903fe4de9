/*
 * Binds the exits from the Error state: a Reset event retries by moving to Loading, and
 * NeedRefresh drops the error in favour of a None state holding the event's base card.
 */
package app.card.flow

import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

internal object CardSwipeBindings :
    (GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Error<MyCard<*>, *>>) -> Unit {

    override fun invoke(
        builder: GraphBuilder<MyCardState<MyCard<*>>, MyCardEvent>.StateConfigBuilder<MyCardState.Error<MyCard<*>, *>>
    ) = builder.run {
        on(CardSwipeHandler(builder))
        on(CardSwipeDataHandler(builder))
    }
}
