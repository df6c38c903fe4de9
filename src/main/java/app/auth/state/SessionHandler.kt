/*
 * Sets up the Reloading state with the same three outcome events and target states as Refreshing:
 * Succeed, FailGetSecSettings and FailOthers. Each target state is filled only from the event's
 * fields.
 */
package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態：リロードの状態遷移をセットアップします。
 */
internal object SessionHandler :  (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Reloading>) -> Unit{
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Reloading>) {
        // Success takes all three of its values from the Succeed event.
        state.on(StateMachine.Matcher.of(SettingsState.Succeed::class)) { succeed ->
            state.transitionToState(
                this,
                ServiceAuthState.Success(
                    securitySettings = succeed.securitySettings,
                    doneResonaAuth = succeed.doneResonaAuth,
                    availableServices = succeed.availableServices
                )
            )
        }

        // A failure to get the settings drops securitySettings and leads to NotExistSecSettings,
        // which SessionRootHandler hands to LoadedStateRegistrar.
        state.on(StateMachine.Matcher.of(SettingsState.FailGetSecSettings::class)) { fail ->
            state.transitionToState(
                this,
                ServiceAuthState.Failed.NotExistSecSettings(
                    throwable = fail.throwable,
                    doneResonaAuth = fail.doneResonaAuth,
                    availableServices = fail.availableServices
                )
            )
        }
        // Other failures keep the event's securitySettings and lead to ExitSecSettings, from which
        // a Finishing event returns to Success through MenuHandler.
        state.on(StateMachine.Matcher.of(SettingsState.FailOthers::class)) { other ->
            state.transitionToState(
                this,
                ServiceAuthState.Failed.ExitSecSettings(
                    throwable = other.throwable,
                    securitySettings = other.securitySettings,
                    doneResonaAuth = other.doneResonaAuth,
                    availableServices = other.availableServices
                )
            )
        }
    }
}
