/*
 * Given the config builder for WaitingState, it wires UpdateLimit events to BusyEventHandler,
 * which leads on to LoadingState.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.UpdateLimit
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import app.statemachine.StateMachine

/**
 * 설명: WaitingState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object BusyStateRegistrar : (StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<WaitingState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<WaitingState>) {
        // The handler keeps this builder, so its transitionToState call goes through the
        // WaitingState config.
        builder.on(StateMachine.Matcher.of(UpdateLimit::class), BusyEventHandler(builder))
    }
}
