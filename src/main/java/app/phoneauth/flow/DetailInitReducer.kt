/*
 * Configures the error-input state with a single handler. A phone-list Cancel event goes to
 * AccountEventReducer, which returns to loading input with the same pinCode and trxId.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object DetailInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneInputState.ErrorInput>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneInputState.ErrorInput>) {
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel::class), AccountEventReducer(state))
    }
}
