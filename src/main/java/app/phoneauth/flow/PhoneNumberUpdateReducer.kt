/*
 * Handles a phone-list Succeed event while the list is refreshing by returning to the waiting-list
 * state with the new list.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class PhoneNumberUpdateReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList, ScreenState.VerificationState.PhoneNoListState.Succeed) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList, succeed: ScreenState.VerificationState.PhoneNoListState.Succeed): StateMachine.Transition<AuthState> {
        // toWaitingPhoneList builds the target from the event's list plus the state's pinCode and
        // trxId, and the old list is discarded.
        return reducer.transitionToState(state, toWaitingPhoneList(
            succeed.phoneNoInfoList, state.pinCode, state.trxId
        ))
    }
}
