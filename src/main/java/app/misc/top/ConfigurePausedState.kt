/*
 * Settles a reload from Ready.Result.Reloading: Succeed yields a fresh Success, and Fail yields a
 * ReloadError that keeps the earlier data.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Fail
import app.misc.top.MiscTopAction.Succeed
import app.misc.top.MiscTopState.Ready
import app.statemachine.StateMachine.GraphBuilder

object ConfigurePausedState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Result.Reloading>) -> Unit {
    override fun invoke(
        state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Result.Reloading>,
    ) {
        with(state) {
            on<Succeed> { (misc) ->
                transitionToState(this, Ready.Result.Success(misc))
            }

            on<Fail> { (throwable) ->
                transitionToState(this, 
                    Ready.Result.ReloadError(throwable, misc),
                )
            }
        }
    }
}
