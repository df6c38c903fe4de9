/*
 * Handles Cancel while the phone list is in ReloadErrorPhoneList by moving back to
 * ReloadingPhoneList, so the reload runs again with the same list, pinCode and trxId.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PinCodeAuthReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList>
) : Function2<AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList, ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel, StateMachine.Transition<AuthState>>
{
    /**
     * The throwable held by ReloadErrorPhoneList is not passed on to ReloadingPhoneList.
     */
    override fun invoke(
        state: AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList,
        event: ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel,
    ): StateMachine.Transition<AuthState> {
        // Keeping phoneNoInfoList means the reloading state still holds the last list it received.
        return builder.transitionToState(
            state,
            AuthState.PhoneNumberState.PhoneListState.ReloadingPhoneList(
                phoneNoInfoList = state.phoneNoInfoList,
                pinCode = state.pinCode,
                trxId = state.trxId,
            ),
        )
    }
}
