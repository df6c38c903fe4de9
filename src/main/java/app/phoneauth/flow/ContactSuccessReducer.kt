/*
 * Handles a Finish request from the phone-number list while it is waiting by moving to the
 * reloading-list state with the same list, pinCode and trxId. ContactInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ContactSuccessReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Finish) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList, finish: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Finish): StateMachine.Transition<AuthState> {
        // Nothing is read from the Finish event.
        return reducer.transitionToState(state, AuthState.PhoneNumberState.PhoneListState.ReloadingPhoneList(state.phoneNoInfoList, state.pinCode, state.trxId))
    }
}
