/*
 * In ErrorWithSettings, both Retry and Load hand the current state to transitionTo. Unlike Retry
 * from ErrorState, neither targets Idle here.
 */
package app.pushsetting

import app.pushsetting.PushSettingLoadState.SettingsLoadState
import app.statemachine.StateMachine.GraphBuilder

internal object SelectionStateHandler {

    internal operator fun invoke(
        state: GraphBuilder<
            PushSettingLoadState, PushSettingState
            >.StateConfigBuilder<
            SettingsLoadState.ErrorWithSettings
            >
    ) {
        state.on<PushSettingState.Retry> {
            state.transitionTo(this)
        }
        state.on<PushSettingState.Load> {
            state.transitionTo(this)
        }
    }
}
