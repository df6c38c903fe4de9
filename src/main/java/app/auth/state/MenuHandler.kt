/*
 * Sets up the ExitSecSettings failure state so that a Finishing event moves it to Success.
 */
package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態：エラーの状態遷移をセットアップします。
 */
internal object MenuHandler :  (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Failed.ExitSecSettings>) -> Unit{
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Failed.ExitSecSettings>) {
       //状態：完了
        state.on(StateMachine.Matcher.of(SettingsState.Finishing::class)) {
            // Builds Success from the current state's own securitySettings, doneResonaAuth and
            // availableServices (the lambda receiver), not from the event, so the settings held
            // when the error happened carry over.
            state.transitionToState(
                this,
                ServiceAuthState.Success(
                    securitySettings = securitySettings,
                    doneResonaAuth = doneResonaAuth,
                    availableServices = availableServices
                )
            )
        }
    }
}
