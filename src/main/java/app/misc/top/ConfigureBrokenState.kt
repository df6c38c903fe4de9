/*
 * Lets a Ready.Error state recover: a Retry action sends it back to Ready.Loaded, where the
 * Succeed and Fail handlers of that state apply again.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Retry
import app.misc.top.MiscTopState.Ready
import app.statemachine.StateMachine.GraphBuilder

object ConfigureBrokenState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Error>) -> Unit {
    override fun invoke(
        state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Error>,
    ) {
        with(state) {
            on<Retry> { transitionToState(this, Ready.Loaded) }
        }
    }
}
