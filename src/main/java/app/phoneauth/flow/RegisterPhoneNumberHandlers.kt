/*
 * Registers the result handlers of ReloadingPhoneList. Succeed moves on through toWaitingPhoneList
 * with the new list. Fail moves to ReloadErrorPhoneList, which keeps the throwable and the old
 * list. PinCodeAuthReducer maps Cancel in that error state back to ReloadingPhoneList, so a failed
 * reload can start again.
 */
package app.phoneauth.flow

import app.phoneauth.flow.ScreenState.VerificationState.PhoneNoListState
import app.statemachine.StateMachine

internal object RegisterPhoneNumberHandlers :
    Function1<StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ReloadingPhoneList>, Unit> {
    /**
     * Each on<T> call registers the handler for event type T. Inside the lambda, this is the
     * current ReloadingPhoneList. In Succeed, the destructured phoneNoInfoList comes from the
     * event and shadows the state's list. In Fail, phoneNoInfoList is the state's own list.
     */
    override fun invoke(
        state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ReloadingPhoneList>,
    ) {
        // 電話番号リスト取得完了
        state.on<PhoneNoListState.Succeed> { (phoneNoInfoList) ->
            state.transitionToState(
                this,
                toWaitingPhoneList(
                    phoneNoInfoList,
                    pinCode,
                    trxId,
                ),
            )
        }

        // 電話番号リスト取得エラー
        state.on<PhoneNoListState.Fail> { (throwable) ->
            state.transitionToState(
                this,
                AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList(
                    throwable = throwable,
                    phoneNoInfoList = phoneNoInfoList,
                    pinCode = pinCode,
                    trxId = trxId,
                ),
            )
        }
    }
}
