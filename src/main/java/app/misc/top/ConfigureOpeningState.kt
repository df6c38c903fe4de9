/*
 * Configures Ready.Loading, entered from Checking on Available; a Load action advances it to
 * Ready.Loaded, where Succeed or Fail later settle the outcome.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Load
import app.misc.top.MiscTopState.Ready
import app.statemachine.StateMachine.GraphBuilder

object ConfigureOpeningState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Loading>) -> Unit {
    override fun invoke(state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Loading>) {
        with(state) {
            on<Load> { transitionToState(this, Ready.Loaded) }
        }
    }
}
