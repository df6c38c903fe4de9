/*
 * Registers one handler on the ErrorLimitState config builder: Cancel events go to
 * RecoverEventHandler, which builds WaitingState from the saved limitInfo.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Cancel
import app.remittance2.RemittanceLimitState.LimitedState.ErrorLimitState
import app.statemachine.StateMachine

/**
 * 설명: ErrorLimitState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object RecoverStateRegistrar : (StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ErrorLimitState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ErrorLimitState>) {
        // The builder passed in here is the one the handler later calls transitionToState on.
        builder.on(StateMachine.Matcher.of(Cancel::class), RecoverEventHandler(builder))
    }
}
