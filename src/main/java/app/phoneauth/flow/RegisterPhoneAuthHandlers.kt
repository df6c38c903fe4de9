package app.phoneauth.flow

import app.phoneauth.flow.ScreenState.PasswordState.PasswordInput
import app.statemachine.StateMachine

/**
 * 認証暗証番号入力処理
 */
internal object RegisterPhoneAuthHandlers :
    Function1<StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.WaitingPin>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.WaitingPin>,
    ) {
        // Load moves WaitingPin to LoadingPin. The new state is built only from this state's pinCode
        // and trxId.
        state.on<PasswordInput.Load> {
            state.transitionToState(
                this,
                AuthState.PinState.LoadingPin(
                    trxId = trxId,
                    pinCode = pinCode,
                ),
            )
        }
    }
}
