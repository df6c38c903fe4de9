/*
 * Sets up the Refreshing state, where each of three result events ends the refresh and leads to
 * Success, NotExistSecSettings or ExitSecSettings. Every new state is built only from the event's
 * fields, and nothing is read from the Refreshing state itself.
 */
package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態：更新の状態遷移をセットアップします。
 */
internal object RoleHandler : (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Refreshing>) -> Unit{
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Refreshing>) {

          //状態：リフレッシュ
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

        //状態：リフレッシュ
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
        //状態：リフレッシュ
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
