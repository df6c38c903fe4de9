/*
 * Retries a failed reload: from Ready.Result.ReloadError, a Retry action returns to Reloading for
 * another Succeed or Fail.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Retry
import app.misc.top.MiscTopState.Ready
import app.statemachine.StateMachine.GraphBuilder

object ConfigureStalledState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Result.ReloadError>) -> Unit {
    override fun invoke(
        state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Result.ReloadError>,
    ) {
        with(state) {
            on<Retry> {
                // Carries the kept misc forward so a second failure still has it.
                transitionToState(this, Ready.Result.Reloading(misc))
            }
        }
    }
}
