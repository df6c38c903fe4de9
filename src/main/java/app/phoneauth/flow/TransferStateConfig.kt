/*
 * Sets up LoadingCompletion the way AccountStateConfig sets up LoadingExpiry, binding the same six
 * ScreenState actions. The difference is that LimitState.Fail takes the place of the verification
 * failure. Each handler receives this state's builder, and other actions have no rule here.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * The remittance limit answer: the next screen the server names, or the failure.
 */
internal object TransferStateConfig : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>
    ) = stateConfig.run {
        on<ScreenState.TerminalState.Complete>(PaymentOpenHandler(stateConfig))
        on<ScreenState.TerminalState.Cancelled>(TokenRefreshHandler(stateConfig))
        on<ScreenState.TerminalState.Closed>(SessionOpenHandler(stateConfig))
        on<ScreenState.TerminalState.Aborted>(NotifyOpenHandler(stateConfig))
        on<ScreenState.Initial>(ErrorShowHandler(stateConfig))
        on<ScreenState.LimitState.Fail>(ExceptionPassHandler(stateConfig))
    }
}
