/*
 * Registers the two handlers of RefreshErrorPhoneList. Cancel starts the refresh again by moving
 * to RefreshingPhoneList, and Dismiss returns to WaitingPhoneList. Both keep the current list,
 * pinCode and trxId and drop the throwable.
 */
package app.phoneauth.flow

import app.phoneauth.flow.ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest
import app.statemachine.StateMachine

internal object RegisterPinHandlers :
    Function1<StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.RefreshErrorPhoneList>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.RefreshErrorPhoneList>,
    ) {
        // 選択中断
        state.on<PhoneNoListRequest.Cancel> {
            // This is the refresh-branch counterpart of the move PinCodeAuthReducer makes on the
            // reload branch.
            state.transitionToState(
                this,
                AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList(
                    phoneNoInfoList = phoneNoInfoList,
                    pinCode = pinCode,
                    trxId = trxId,
                ),
            )
        }

        // キャンセル
        state.on<ScreenState.Dismiss> {
            // phoneNoInfoList here is the list RefreshingPhoneList held before Fail, so Dismiss
            // returns to the list as it was before the failed refresh.
            state.transitionToState(
                this,
                AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList(
                    phoneNoInfoList = phoneNoInfoList,
                    pinCode = pinCode,
                    trxId = trxId,
                ),
            )
        }

    }
}
