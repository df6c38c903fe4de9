/*
 * For the LoadingPhoneAuthState config builder it registers Confirm to SuspendEventHandler and
 * Fail to SuspendFaultEventHandler, mirroring the Confirm and Fail entries that
 * PausedStateRegistrar makes for LoadingState.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Confirm
import app.remittance2.PhoneAuthAction.Fail
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.LoadingPhoneAuthState
import app.statemachine.StateMachine

/**
 * 설명: LoadingPhoneAuthState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object SuspendStateRegistrar : (StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingPhoneAuthState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingPhoneAuthState>) {
        // Both handlers share this builder, so each returns its Transition through the
        // LoadingPhoneAuthState config.
        builder.on(StateMachine.Matcher.of(Confirm::class), SuspendEventHandler(builder))
        builder.on(StateMachine.Matcher.of(Fail::class), SuspendFaultEventHandler(builder))
    }
}
