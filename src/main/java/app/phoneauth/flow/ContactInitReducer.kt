/*
 * Configures the waiting phone-list state by binding each of three event types to its own handler.
 * All three handlers are built around the same config builder, and each one leaves from
 * WaitingPhoneList.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object ContactInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>) {
        // Skip refreshes the list, Finish reloads it, and a verify Load loads it.
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Skip::class), ContactEventReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Finish::class), ContactSuccessReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load::class), ContactDetailReducer(state))
    }
}
