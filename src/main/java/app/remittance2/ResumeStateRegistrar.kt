package app.remittance2

import app.remittance2.PhoneAuthAction.Reset
import app.remittance2.PhoneAuthAction.UpdateLimitWithTrxId
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import g4.h.e_2
import g4.h.f_2

/**
 * 설명: WaitingPhoneAuthState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object ResumeStateRegistrar : (e_2<RemittanceLimitState, PhoneAuthAction>.a_2<WaitingPhoneAuthState>) -> Unit {
    /**
     * WaitingPhoneAuthState either proceeds with UpdateLimitWithTrxId or falls back with Reset. No
     * Fail handler is registered for this state.
     */
    override fun invoke(builder: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<WaitingPhoneAuthState>) {
        builder.c(f_2(UpdateLimitWithTrxId::class, null), ResumeEventHandler(builder))
        builder.c(f_2(Reset::class, null), AbortEventHandler(builder))
    }
}
