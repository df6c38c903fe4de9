/*
 * Registers the result handlers of RefreshingPhoneList, the refresh counterpart of
 * RegisterPhoneNumberHandlers. Succeed leads to WaitingPhoneList and Fail leads to
 * RefreshErrorPhoneList, whose Cancel and Dismiss are handled by RegisterPinHandlers.
 */
package app.phoneauth.flow

import app.phoneauth.flow.ScreenState.VerificationState.PhoneNoListState
import app.statemachine.StateMachine

internal object RegisterPrimaryHandlers :
    Function1<StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList>,
    ) {
        // The destructured phoneNoInfoList is the event's new list and shadows the state's, so
        // WaitingPhoneList gets the fresh result. Unlike the reload path, WaitingPhoneList is
        // built directly here, not through toWaitingPhoneList.
        state.on<PhoneNoListState.Succeed> { (phoneNoInfoList) ->
            state.transitionToState(
                this,
                AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList(
                    phoneNoInfoList = phoneNoInfoList,
                    pinCode = pinCode,
                    trxId = trxId,
                ),
            )
        }

        // Here phoneNoInfoList is not destructured, so it is the state's old list, kept beside the
        // throwable for a later Cancel or Dismiss.
        state.on<PhoneNoListState.Fail> { (throwable) ->
            state.transitionToState(
                this,
                AuthState.PhoneNumberState.PhoneListState.RefreshErrorPhoneList(
                    throwable = throwable,
                    phoneNoInfoList = phoneNoInfoList,
                    pinCode = pinCode,
                    trxId = trxId,
                ),
            )
        }
    }
}
