/*
 * In Initial, Update moves to Loading; the store separately turns that Update into the save side
 * effect.
 */
package app.lanrotro

import app.statemachine.StateMachine.GraphBuilder

internal val InitialStateRegistrar: GraphBuilder<LanroTroState, LanroTroAction>.StateConfigBuilder<LanroTroState.Initial>.() -> Unit = {
    on<LanroTroAction.Update> {
        transitionToState(this, LanroTroState.Loading)
    }
}
