/*
 * Handles a Skip request from the phone-number list while it is waiting by moving to the
 * refreshing-list state. ContactInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ContactEventReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Skip) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, skip: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Skip): StateMachine.Transition<AuthState> {
        // The current list is kept in RefreshingPhoneList, and PhoneNumberUpdateReducer later
        // replaces it with the list from a Succeed event.
        return reducer.transitionToState(state, AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList(state.phoneNoInfoList, state.pinCode, state.trxId))
    }
}
