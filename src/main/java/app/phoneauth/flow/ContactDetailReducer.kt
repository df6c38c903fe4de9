/*
 * Handles a verify-input Load event while the phone list is waiting by moving to the loading-list
 * state. ContactInitReducer registers it for WaitingPhoneList.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ContactDetailReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, load: ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load): StateMachine.Transition<AuthState> {
        // The list, pinCode and trxId are all copied from the current state, and nothing is read
        // from the Load event.
        return reducer.transitionToState(state, AuthState.PhoneNumberState.PhoneListState.LoadingPhoneList(state.phoneNoInfoList, state.pinCode, state.trxId))
    }
}
