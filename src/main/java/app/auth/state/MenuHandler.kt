package app.auth.state

import app.statemachine.StateMachine

/**
 * 状態：エラーの状態遷移をセットアップします。
 */
internal object MenuHandler :  (StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Failed.ExitSecSettings>) -> Unit{
    /**
     * Fields shift on the way back to Success: isInitialized takes doneAuth, and doneAuth takes
     * action, which held securitySettings2.
     */
    override fun invoke(state: StateMachine.GraphBuilder<ServiceAuthState, SettingsState>.StateConfigBuilder<ServiceAuthState.Failed.ExitSecSettings>) {
       //状態：完了
        state.on(StateMachine.Matcher.of(SettingsState.Finishing::class)) { exit, finishing ->
            state.transitionToState(
                exit,
                ServiceAuthState.Success(
                    isInitialized = exit.doneAuth,
                    doneAuth = exit.action,
                    availableServices = exit.availableServices
                )
            )
        }
    }
}
