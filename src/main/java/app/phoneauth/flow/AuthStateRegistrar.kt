package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

/**
 * Registers event handlers for the error pin state.
 */
internal object AuthStateRegistrar : (GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.ErrorPin>) -> Unit {
    
    /**
     * Configures handlers for the password retry and dismiss events.
     * @param scope Builder of the error pin state
     */
    override fun invoke(scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.ErrorPin>) {
        // Retry and Dismiss keep the same two ids. They differ only in whether the pin goes back
        // to loading or to waiting.
        scope.on(Matcher.of<ScreenState.PasswordState.PasswordInput.Retry>()) {
            scope.transitionToState(
                this, AuthState.PinState.LoadingPin(
                    pinCode, trxId
                )
            )
        }
        // Dismiss leaves the error without reloading. pinCode and trxId are kept.
        scope.on(Matcher.of<ScreenState.Dismiss>()) {
            scope.transitionToState(
                this, AuthState.PinState.WaitingPin(
                    pinCode, trxId
                )
            )
        }
    }
}
