/*
 * Configures the phone-list state so that a verification Skip is handled by ProfileEventReducer,
 * which moves to UnavailableState.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object ProfileSelectReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState>) {
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.Skip::class), ProfileEventReducer(state))
    }
}
