/*
 * From ErrorState, a Retry event moves the machine back to Idle, the state configured to accept
 * InitSucceed and Fail.
 */
package app.pushsetting

import app.statemachine.StateMachine.GraphBuilder

internal object ResetStateHandler {

    internal operator fun invoke(
        state: GraphBuilder<PushSettingLoadState, PushSettingState>
        .StateConfigBuilder<PushSettingLoadState.ErrorState>
    ) {
        state.on<PushSettingState.Retry> {
            state.transitionToState(this, PushSettingLoadState.Idle)
        }
    }
}
