package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Expiry.Waiting has two exits. AuthCode.Load stays in the expiry branch, and Start moves to
 * Input.Loading.
 */
internal object TransferStateInit : (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Waiting>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Waiting>
    ) = stateConfig.run {
        on<AuthEvent.PinInput.AuthCode.Load>(TransferFeeHandler(stateConfig))
        on<AuthEvent.PinInput.Start>(BalanceCheckHandler(stateConfig))
        }
}
