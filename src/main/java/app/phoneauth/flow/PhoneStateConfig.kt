package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * The settings status answer: the first screen to show, the end of the flow, or the failure.
 */
internal object PhoneStateConfig : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.ReadyStartup>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.StartupState.ReadyStartup>
    ) = stateConfig.run {
        on<ScreenState.Outcome.Succeed>(ResultEventReducer(stateConfig))
        on<ScreenState.Outcome.Fail>(ResultFailureReducer(stateConfig))
        on<ScreenState.Initial>(ResultSuccessReducer(stateConfig))
    }
}
