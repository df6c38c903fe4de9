/*
 * Configures the Initial state so that a Start action moves the machine to Checking; no other
 * action is handled for Initial here.
 */
package app.misc.top

import app.statemachine.StateMachine

object StateConfigurator :
    (StateMachine.GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<MiscTopState.Initial>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<MiscTopState.Initial>) =
        builder.run {
            on<MiscTopAction.Start> {
                transitionToState(this, MiscTopState.Checking)
            }
        }
}
