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
        scope.on(Matcher.of<ScreenState.PasswordState.PasswordInput.Retry>()) { state, _ ->
            scope.transitionToState(
                state, AuthState.PinState.LoadingPin(
                    state.trxId, state.trxId8
                )
            )
        }
        // Dismiss leaves the error without reloading. trxId8 becomes WaitingPin's second argument.
        scope.on(Matcher.of<ScreenState.Dismiss>()) { state, _ ->
            scope.transitionToState(
                state, AuthState.PinState.WaitingPin(
                    state.trxId, state.trxId8
                )
            )
        }
    }
}
