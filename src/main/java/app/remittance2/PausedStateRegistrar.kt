/*
 * For the LoadingState config builder it registers three outcomes, each through a handler built
 * with this builder: Confirm goes to CompletedState, NeedPhoneAuth goes to WaitingPhoneAuthState
 * and Fail goes to ErrorLimitState.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Confirm
import app.remittance2.PhoneAuthAction.Fail
import app.remittance2.PhoneAuthAction.NeedPhoneAuth
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.statemachine.StateMachine

/**
 * 설명: LoadingState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object PausedStateRegistrar : (StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingState>) {
        builder.on(StateMachine.Matcher.of(Confirm::class), LoadEventHandler(builder))
        // This is the entry into the phone-auth branch, where the new limit from NeedPhoneAuth is
        // first stored in a state.
        builder.on(StateMachine.Matcher.of(NeedPhoneAuth::class), TimedEventHandler(builder))
        builder.on(StateMachine.Matcher.of(Fail::class), FaultEventHandler(builder))
    }
}
