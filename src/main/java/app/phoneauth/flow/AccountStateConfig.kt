/*
 * Sets up the LoadingExpiry state by binding six ScreenState actions to handler objects. Each
 * handler receives this state's builder so it can call transitionToState. The four terminal
 * outcomes, Initial and the verification failure each get their own handler, and any other action
 * has no rule in this state.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * The verification code answer: the next screen the server names, or the failure.
 */
internal object AccountStateConfig : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>
    ) = stateConfig.run {
        on<ScreenState.TerminalState.Complete>(PaymentRouteHandler(stateConfig))
        on<ScreenState.TerminalState.Cancelled>(TokenIssueHandler(stateConfig))
        on<ScreenState.TerminalState.Closed>(SessionCloseHandler(stateConfig))
        on<ScreenState.TerminalState.Aborted>(NotifyHandler(stateConfig))
        on<ScreenState.Initial>(ErrorDismissHandler(stateConfig))
        on<ScreenState.VerificationState.Fail>(PhoneAuthErrorHandler(stateConfig))
    }
}
