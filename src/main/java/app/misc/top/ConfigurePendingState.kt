/*
 * Branches out of Checking on the action that reports the check's result: Available goes to
 * Ready.Loading, while Unavailable and Fail go to top-level states.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Available
import app.misc.top.MiscTopAction.Fail
import app.misc.top.MiscTopAction.Unavailable
import app.misc.top.MiscTopState.Checking
import app.misc.top.MiscTopState.Ready
import app.statemachine.StateMachine.GraphBuilder

object ConfigurePendingState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Checking>) -> Unit {
    override fun invoke(
        state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Checking>,
    ) {
        with(state) {
            on<Available> { transitionToState(this, Ready.Loading) }

            on<Unavailable> { transitionToState(this, MiscTopState.Unavailable) }

            on<Fail> { (throwable) ->
                transitionToState(this, MiscTopState.Error(throwable))
            }
        }
    }
}
