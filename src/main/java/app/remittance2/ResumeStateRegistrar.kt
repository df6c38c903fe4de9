/*
 * On the WaitingPhoneAuthState config builder it registers two exits: UpdateLimitWithTrxId
 * continues to LoadingPhoneAuthState through ResumeEventHandler, and Reset falls back to
 * WaitingState through AbortEventHandler.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Reset
import app.remittance2.PhoneAuthAction.UpdateLimitWithTrxId
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import app.statemachine.StateMachine

/**
 * 설명: WaitingPhoneAuthState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object ResumeStateRegistrar : (StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<WaitingPhoneAuthState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<WaitingPhoneAuthState>) {
        builder.on(StateMachine.Matcher.of(UpdateLimitWithTrxId::class), ResumeEventHandler(builder))
        // Reset leaves the phone-auth branch without finishing it, and only limitInfo survives
        // that move.
        builder.on(StateMachine.Matcher.of(Reset::class), AbortEventHandler(builder))
    }
}
