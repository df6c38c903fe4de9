package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the phone verification retry event in the error phone list state.
 */
internal class CopyAuthResultHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList, ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Retry) -> Transition<AuthState> {
    
    /**
     * Transitions back to the loading phone list state.
     * @param state Current error state
     * @param action Retry event
     */
    override fun invoke(
        state: AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList,
        action: ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Retry
    ): Transition<AuthState> {
        // The throwable is dropped and the load restarts with the same list, pinCode and trxId. A
        // further Fail leads back to ErrorPhoneList, so this loop can repeat.
        return scope.transitionToState(
            state, AuthState.PhoneNumberState.PhoneListState.LoadingPhoneList(
                state.phoneNoInfoList, state.pinCode, state.trxId
            )
        )
    }
}
