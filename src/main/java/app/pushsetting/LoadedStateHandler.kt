/*
 * Wires the Idle state's two exits. InitSucceed moves to Success with the event's push settings,
 * and Fail moves to ErrorState.
 */
package app.pushsetting

import app.pushsetting.PushSettingLoadState.SettingsLoadState
import app.statemachine.StateMachine.GraphBuilder

internal object LoadedStateHandler {
    internal operator fun invoke(
        state: GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<PushSettingLoadState.Idle>
    ) {
        state.on<PushSettingState.InitSucceed> { event ->
            state.transitionToState(
                this,
                SettingsLoadState.Success(event.pushSettings)
            )
        }
        // ErrorState holds only the throwable, unlike the ErrorWithSettings that Fail reaches from
        // Loading.
        state.on<PushSettingState.Fail> { event ->
            state.transitionToState(this, PushSettingLoadState.ErrorState(event.throwable))
        }
    }
}
