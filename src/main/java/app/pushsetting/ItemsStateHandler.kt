/*
 * For every SettingsLoadState, an UpdateStatus event replaces the state with one built from the
 * event's push settings.
 */
package app.pushsetting

import jp.co.qualatro.rgra.mpp.domain.PushSetting
import app.pushsetting.PushSettingLoadState.SettingsLoadState
import app.statemachine.StateMachine.GraphBuilder

internal object ItemsStateHandler {
    internal operator fun invoke(
        state: GraphBuilder<PushSettingLoadState, PushSettingState>.StateConfigBuilder<SettingsLoadState>
    ) {
        state.on<PushSettingState.UpdateStatus> { event ->
            val pushSettings = event.pushSettings
            // The result is Success only when no setting is updating. For example, three settings
            // with one isUpdating give Loading, and an empty list gives Success.
            state.transitionToState(
                this,
                if (pushSettings.none(PushSetting::isUpdating)) SettingsLoadState.Success(pushSettings)
                else SettingsLoadState.Loading(pushSettings)
            )
        }
    }
}
