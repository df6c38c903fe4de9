package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the phone number list cancel event in the error phone list state.
 * Moves on to the loading phone input state.
 */
internal class CopyLoginStateHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel) -> Transition<AuthState> {
    
    /**
     * Transitions to the loading phone input state.
     * @param state Current error phone list state
     * @param action Cancel event
     */
    override fun invoke(
        state: AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList,
        action: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel
    ): Transition<AuthState> {
        // The phone list and the throwable are dropped. LoadingInput takes pinCode first and trxId
        // second, the reverse of the order in which the list states list these two after the phone
        // list.
        return scope.transitionToState(state, AuthState.PhoneNumberState.PhoneInputState.LoadingInput(state.pinCode, state.trxId))
    }
}
