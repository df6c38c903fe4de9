/*
 * Sets up the Loading settings state. ToggleSetting hands the current state to transitionTo, and
 * Fail leaves Loading for ErrorWithSettings.
 */
package app.pushsetting

import app.pushsetting.PushSettingLoadState.SettingsLoadState
import app.statemachine.StateMachine.GraphBuilder

internal object ErrorItemsStateHandler {
    internal operator fun invoke(
        state: GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<SettingsLoadState.Loading>
    ) {
        state.on<PushSettingState.ToggleSetting> { state.transitionTo(this) }
        // The error state keeps both the throwable and the push settings held by Loading.
        state.on<PushSettingState.Fail> { event ->
            state.transitionToState(
                this,
                SettingsLoadState.ErrorWithSettings(
                    event.throwable,
                    this.pushSettings
                )
            )
        }
    }
}
