package app.remittance2

import app.remittance2.PhoneAuthAction.Confirm
import app.remittance2.PhoneAuthAction.Fail
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.LoadingPhoneAuthState
import g4.h.e_2
import g4.h.f_2

/**
 * 설명: LoadingPhoneAuthState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object SuspendStateRegistrar : (e_2<RemittanceLimitState, PhoneAuthAction>.a_2<LoadingPhoneAuthState>) -> Unit {
    /**
     * This mirrors LoadingState's Confirm and Fail handlers but has no NeedPhoneAuth; here Fail
     * leads to ErrorPhoneAuthState, not ErrorLimitState.
     */
    override fun invoke(builder: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<LoadingPhoneAuthState>) {
        builder.c(f_2(Confirm::class, null), SuspendEventHandler(builder))
        builder.c(f_2(Fail::class, null), SuspendFaultEventHandler(builder))
    }
}
