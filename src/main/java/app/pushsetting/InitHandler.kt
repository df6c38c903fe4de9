package app.pushsetting

import app.statemachine.StateMachine.GraphBuilder

internal object InitHandler {
    internal operator fun invoke(
        state: GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<PushSettingLoadState.Initializing>
    ) {
        // In Initializing, an Initialize event moves the machine to Idle.
        state.on<PushSettingState.Initialize>(IdleStartHandler(state))
    }
}
