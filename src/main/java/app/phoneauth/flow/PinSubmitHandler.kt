/*
 * Handles a VerificationState Skip in any ExpiryState by moving to UnavailableState. That state is
 * used as an object value, so the pin code and transaction id are not carried forward.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PinSubmitHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState>) :
        (AuthState.PhoneNumberState.ExpiryState, ScreenState.VerificationState.Skip) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState, e: ScreenState.VerificationState.Skip): StateMachine.Transition<AuthState> {
        return owner.transitionToState(s, AuthState.PhoneNumberState.UnavailableState)
    }
}
