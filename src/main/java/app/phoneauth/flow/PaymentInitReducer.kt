package app.phoneauth.flow

import app.statemachine.StateMachine

object PaymentInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.CompleteErrorState>) -> Unit {
    /**
     * From CompleteErrorState, Resend goes to ResetHandler and Skip goes to ContractEventReducer.
     */
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.CompleteErrorState>) {
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.Resend::class), ResetHandler(state))
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.Skip::class), ContractEventReducer(state))
    }
}
