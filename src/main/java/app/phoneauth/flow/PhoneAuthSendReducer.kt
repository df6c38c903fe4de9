package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Aborted comes from NextDisp.PhoneAuth. It moves LoadingPin to NoneInput and passes on the same
 * pinCode and trxId.
 */
internal class PhoneAuthSendReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.TerminalState.Aborted, StateMachine.Transition<AuthState>> {
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.TerminalState.Aborted): StateMachine.Transition<AuthState> {
        // 電話番号登録処理へ
        return builder.transitionToState(
            state,
            AuthState.PhoneNumberState.PhoneInputState.NoneInput(
                trxId = state.trxId,
                pinCode = state.pinCode,
                ))
    }}
