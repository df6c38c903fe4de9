package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態：リロードの状態遷移をセットアップします。
 */
internal object SessionHandler :  (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Reloading>) -> Unit{
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Reloading>) {
        // Success.doneAuth is filled from securitySettings, not from a doneAuth field on the
        // event.
        state.on(StateMachine.Matcher.of(SettingsState.Succeed::class)) { reloading, succeed ->
            state.transitionToState(
                reloading,
                ServiceAuthState.Success(
                    isInitialized = succeed.isInitialized,
                    doneAuth = succeed.securitySettings,
                    availableServices = succeed.availableServices
                )
            )
        }

        // Reloading and Refreshing map the three outcomes to the same target states in the same
        // way, so keep RoleHandler in step with this.
        state.on(StateMachine.Matcher.of(SettingsState.FailGetSecSettings::class)) { reloading, fail ->
            state.transitionToState(
                reloading,
                ServiceAuthState.Failed.NotExistSecSettings(
                    securitySettings = fail.securitySettings,
                    doneAuth = fail.doneAuth,
                    availableServices = fail.availableServices
                )
            )
        }
        // action takes securitySettings2. MenuHandler later moves action into Success.doneAuth
        // when Finishing arrives.
        state.on(StateMachine.Matcher.of(SettingsState.FailOthers::class)) { reloading, other ->
            state.transitionToState(
                reloading,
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
