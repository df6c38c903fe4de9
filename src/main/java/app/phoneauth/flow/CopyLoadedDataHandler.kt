package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the dismiss event in the error phone list state.
 * Returns to the waiting phone list state.
 */
internal class CopyLoadedDataHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList>
) : (AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList, ScreenState.Dismiss) -> Transition<AuthState> {
    
    /**
     * Transitions back to waiting state.
     * @param state Current error phone list state
     * @param action Dismiss event
     */
    override fun invoke(
        state: AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList,
        action: ScreenState.Dismiss
    ): Transition<AuthState> {
        // The throwable is discarded. The list, pinCode and trxId are returned unchanged, so
        // waiting resumes with the data that existed before the failure.
        return scope.transitionToState(
            state, AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList(
                state.phoneNoInfoList, state.pinCode, state.trxId
            )
        )
    }
}
