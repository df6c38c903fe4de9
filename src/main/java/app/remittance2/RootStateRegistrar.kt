/*
 * Registers the IdleState config: RegistrationStatusRequest events are handed to
 * IdleTransitionHandler, which is built with the same IdleState builder.
 */
package app.remittance2

import app.statemachine.StateMachine

/**
 * 설명: RegistrationStatusRequest 이벤트에 대한 전이 처리기를 등록한다.
 */
internal object RootStateRegistrar : (StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<RemittanceLimitState.IdleState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<RemittanceLimitState.IdleState>) {
        // As in the other registrars, the handler gets this builder so its transition is created
        // through the IdleState config.
        builder.on(StateMachine.Matcher.of(PhoneAuthAction.RegistrationStatusRequest::class), IdleTransitionHandler(builder))
    }
}
