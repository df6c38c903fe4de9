/*
 * Handles Skip while completion has failed by moving to the unavailable state. PaymentInitReducer
 * registers it alongside a Resend handler.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ContractEventReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.CompleteErrorState>
) : (AuthState.PhoneNumberState.CompleteErrorState, ScreenState.VerificationState.Skip) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.PhoneNumberState.CompleteErrorState, skip: ScreenState.VerificationState.Skip): StateMachine.Transition<AuthState> {
        // UnavailableState is used without arguments, so pinCode and trxId are not carried on.
        return reducer.transitionToState(state, AuthState.PhoneNumberState.UnavailableState)
    }
}
