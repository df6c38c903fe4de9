package app.lanrotro

import app.statemachine.StateMachine.GraphBuilder

/**
 * Receives the result that LanroTroSideEffect dispatches after the save call.
 */
internal val LoadingStateRegistrar: GraphBuilder<LanroTroState, LanroTroAction>.StateConfigBuilder<LanroTroState.Loading>.() -> Unit = {
    on<LanroTroAction.Load> {
        transitionToState(this, LanroTroState.Loaded)
    }
    on<LanroTroAction.Fail> { (throwable) ->
        transitionToState(this, LanroTroState.Error(throwable))
    }
}
