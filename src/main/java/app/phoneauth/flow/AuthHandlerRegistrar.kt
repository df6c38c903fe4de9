package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

/**
 * Registers event handlers for the loading pin state.
 */
internal object AuthHandlerRegistrar : (GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>) -> Unit {
    
    /**
     * Configures handlers for the terminal, initial and password failure events.
     * @param scope Builder of the loading pin state
     */
    override fun invoke(scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>) {
        // Each reducer gets this state's builder so its transitions start from LoadingPin. Events
        // not matched here, including other ScreenState subtypes, get no handler from this
        // registration.
        scope.on(Matcher.of<ScreenState.TerminalState.Complete>(), PhoneAuthStatusReducer(scope))
        scope.on(Matcher.of<ScreenState.TerminalState.Cancelled>(), MailAddressEventReducer(scope))
        scope.on(Matcher.of<ScreenState.TerminalState.Closed>(), PhoneAuthResultReducer(scope))
        scope.on(Matcher.of<ScreenState.TerminalState.Aborted>(), PhoneAuthSendReducer(scope))
        // Initial and PasswordState.Fail are handled alongside the four terminal events. All six
        // are registered only for LoadingPin.
        scope.on(Matcher.of<ScreenState.Initial>(), PhoneAuthCompleteReducer(scope))
        scope.on(Matcher.of<ScreenState.PasswordState.Fail>(), SendPhoneNoErrorReducer(scope))
    }
}
