package app.remittance2

import app.remittance2.PhoneAuthAction.Confirm
import app.remittance2.PhoneAuthAction.Fail
import app.remittance2.PhoneAuthAction.NeedPhoneAuth
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import g4.h.e_2
import g4.h.f_2

/**
 * 설명: LoadingState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object PausedStateRegistrar : (e_2<RemittanceLimitState, PhoneAuthAction>.a_2<LoadingState>) -> Unit {
    /**
     * LoadingState has three exits: Confirm leads to CompletedState, NeedPhoneAuth to
     * WaitingPhoneAuthState, and Fail to ErrorLimitState with the action's throwable.
     */
    override fun invoke(builder: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<LoadingState>) {
        builder.c(f_2(Confirm::class, null), LoadEventHandler(builder))
        builder.c(f_2(NeedPhoneAuth::class, null), TimedEventHandler(builder))
        builder.c(f_2(Fail::class, null), FaultEventHandler(builder))
    }
}
