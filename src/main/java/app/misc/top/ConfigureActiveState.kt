/*
 * Registers the outgoing transitions of the Ready.Loaded state, turning a load outcome action into
 * either a result or an error state.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Fail
import app.misc.top.MiscTopAction.Succeed
import app.misc.top.MiscTopState.Ready
import app.statemachine.StateMachine.GraphBuilder

object ConfigureActiveState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Loaded>) -> Unit {
    override fun invoke(state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Loaded>) {
        with(state) {
            // The misc destructured from Succeed becomes the payload of the Success state.
            on<Succeed> { (misc) ->
                transitionToState(this, Ready.Result.Success(misc))
            }

            on<Fail> { (throwable) ->
                transitionToState(this, Ready.Error(throwable))
            }
        }
    }
}
