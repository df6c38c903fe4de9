package app.pushsetting

import app.statemachine.StateMachine.GraphBuilder

internal object InitHandler {
    internal operator fun invoke(
        state: GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<PushSettingLoadState.Idle>
    ) {
        // In Idle, an Initialize event moves the machine to Load.
        state.on<PushSettingState.Initialize> {
            state.transitionToState(this, PushSettingLoadState.Load)
        }
    }
}
