/*
 * Configures Error so a Confirm action returns the machine to Initial, dropping the error.
 */
package app.lanrotro

import app.statemachine.StateMachine.GraphBuilder

internal val ErrorStateRegistrar: GraphBuilder<LanroTroState, LanroTroAction>.StateConfigBuilder<LanroTroState.Error>.() -> Unit = {
    on<LanroTroAction.Confirm> {
        transitionToState(this, LanroTroState.Initial)
    }
}
