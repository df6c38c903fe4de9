/*
 * Given the ReadyState config builder, it maps five event classes to five handlers, each built
 * with that same builder: Start leads to UnsetState, Retry to StoppedState, Back to
 * ProcessingState, EnableUpdate to WaitingState and FailRegistrationStatus to ErrorState.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Back
import app.remittance2.PhoneAuthAction.EnableUpdate
import app.remittance2.PhoneAuthAction.FailRegistrationStatus
import app.remittance2.PhoneAuthAction.Retry
import app.remittance2.PhoneAuthAction.Start
import app.remittance2.RemittanceLimitState.ReadyState
import app.statemachine.StateMachine

/**
 * 설명: ReadyState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object GroupStateRegistrar : (StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ReadyState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ReadyState>) {
        // Each handler receives this builder, so the Transition it returns is produced through the
        // ReadyState config.
        builder.on(StateMachine.Matcher.of(Start::class), DataEventHandler(builder))
        builder.on(StateMachine.Matcher.of(Retry::class), CancelEventHandler(builder))
        builder.on(StateMachine.Matcher.of(Back::class), FinishEventHandler(builder))
        // EnableUpdate is the branch that enters the LimitedState group, using the limitInfo
        // carried by the event.
        builder.on(StateMachine.Matcher.of(EnableUpdate::class), WrapEventHandler(builder))
        builder.on(StateMachine.Matcher.of(FailRegistrationStatus::class), ErrorEventHandler(builder))
    }
}
