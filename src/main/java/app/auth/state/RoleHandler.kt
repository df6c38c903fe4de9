package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態：更新の状態遷移をセットアップします。
 */
internal object RoleHandler : (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Refreshing>) -> Unit{
    /**
     * Mirrors SessionHandler. Succeed, FailGetSecSettings and FailOthers build the same target
     * states with the same field mapping, whether the update began from Reloading or from
     * Refreshing.
     */
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Refreshing>) {

          //状態：リフレッシュ
        state.on(StateMachine.Matcher.of(SettingsState.Succeed::class)) { refreshing, succeed ->
            state.transitionToState(
                refreshing,
                ServiceAuthState.Success(
                    isInitialized = succeed.isInitialized,
                    doneAuth = succeed.securitySettings,
                    availableServices = succeed.availableServices
                )
            )
        }

        //状態：リフレッシュ
        state.on(StateMachine.Matcher.of(SettingsState.FailGetSecSettings::class)) {  refreshing, fail ->
            state.transitionToState(
                refreshing,
                ServiceAuthState.Failed.NotExistSecSettings(
                    securitySettings = fail.securitySettings,
                    doneAuth = fail.doneAuth,
                    availableServices = fail.availableServices
                )
            )
        }
        //状態：リフレッシュ
        state.on(StateMachine.Matcher.of(SettingsState.FailOthers::class)) { refreshing, other ->
            state.transitionToState(
                refreshing,
                ServiceAuthState.Failed.ExitSecSettings(
                    securitySettings = other.securitySettings,
                    action = other.securitySettings2,
                    doneAuth = other.doneAuth,
                    availableServices = other.availableServices
                )
            )
        }
    }
}
