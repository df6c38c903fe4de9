/*
 * Handles Skip for a PhoneListState by moving to the unavailable state. ProfileSelectReducer
 * registers it on the PhoneListState config builder rather than on a single sub-state.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ProfileEventReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState>
) : (AuthState.PhoneNumberState.PhoneListState, ScreenState.VerificationState.Skip) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState, skip: ScreenState.VerificationState.Skip): StateMachine.Transition<AuthState> {
        return reducer.transitionToState(state, AuthState.PhoneNumberState.UnavailableState)
    }
}
