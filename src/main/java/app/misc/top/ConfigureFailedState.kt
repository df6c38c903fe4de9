/*
 * Handles the top-level MiscTopState.Error, which Checking enters on Fail; a Retry action returns
 * to Checking so the check runs again.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Retry
import app.misc.top.MiscTopState.Checking
import app.statemachine.StateMachine.GraphBuilder

object ConfigureFailedState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<MiscTopState.Error>) -> Unit {
    override fun invoke(state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<MiscTopState.Error>) {
        with(state) { on<Retry> { transitionToState(this, Checking) } }
    }
}
