package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Registers the three events AuthStartState accepts. Each handler is built with this same state
 * builder as its owner.
 */
internal object AuthStartStateInit : (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthStartState>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthStartState>
    ) = with(stateConfig) {
        on<AuthEvent.PinInput.Confirm.Action.Cancel>(AuthStartCancelHandler(stateConfig))
        on<AuthEvent.PinInput.Failure.Action.Retry>(AuthStartRetryHandler(stateConfig))
        on<AuthEvent.Dismiss>(AuthStartDismissHandler(stateConfig))
    }
}
