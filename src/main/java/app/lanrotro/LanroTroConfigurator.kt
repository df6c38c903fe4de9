/*
 * Assembles the graph from the per-state registrars; Loaded gets no configuration block here.
 */
package app.lanrotro

import app.statemachine.StateMachine.GraphBuilder

internal val LanroTroConfigurator: GraphBuilder<LanroTroState, LanroTroAction>.() -> Unit = {
    state<LanroTroState.Initial>(InitialStateRegistrar)
    state<LanroTroState.Loading>(LoadingStateRegistrar)
    state<LanroTroState.Error>(ErrorStateRegistrar)
}
