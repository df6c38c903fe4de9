/*
 * Configures the completion-error state with two handlers, both built from the same config
 * builder.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object PaymentInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.CompleteErrorState>) -> Unit {
    /**
     * From CompleteErrorState, Resend loads the completion again and Skip goes to ContractEventReducer.
     */
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.CompleteErrorState>) {
        // This inline handler uses this, the current CompleteErrorState, whose pinCode and trxId
        // seed LoadingExpiry. Nothing is read from the Resend event.
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.Resend::class)) {
            state.transitionToState(this, AuthState.PhoneNumberState.ExpiryState.LoadingExpiry(pinCode, trxId))
        }
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.Skip::class), ContractEventReducer(state))
    }
}
