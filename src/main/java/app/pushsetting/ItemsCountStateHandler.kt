/*
 * In the Success settings state, one event is wired: ToggleSetting, which hands the current state
 * to transitionTo.
 */
package app.pushsetting

import app.pushsetting.PushSettingLoadState.SettingsLoadState
import app.statemachine.StateMachine.GraphBuilder

internal object ItemsCountStateHandler {
    internal operator fun invoke(
        state: GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<SettingsLoadState.Success>
    ) {
        state.on<PushSettingState.ToggleSetting> { state.transitionTo(this) }
    }
}
