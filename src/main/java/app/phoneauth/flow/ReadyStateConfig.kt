/*
 * Sets up ErrorCompletion with two exits. Retry moves to LoadingCompletion, whose answers
 * TransferStateConfig handles, and Dismiss moves to WaitingCompletion. Both carry pinCode and
 * trxId over from the current state, so a retry reuses the same values.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * A failed remittance limit: Retry sends the limit again, Dismiss goes back to its input.
 */
internal object ReadyStateConfig : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.ErrorCompletion>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.ErrorCompletion>
    ) = stateConfig.run {
        on<ScreenState.LimitState.LimitInput.Retry> {
            stateConfig.transitionToState(this, AuthState.CompletionState.LoadingCompletion(pinCode, trxId))
        }
        on<ScreenState.Dismiss> {
            stateConfig.transitionToState(this, AuthState.CompletionState.WaitingCompletion(pinCode, trxId))
        }
    }
}
