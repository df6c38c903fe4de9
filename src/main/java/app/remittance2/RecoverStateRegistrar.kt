package app.remittance2

import app.remittance2.PhoneAuthAction.Cancel
import app.remittance2.RemittanceLimitState.LimitedState.ErrorLimitState
import g4.h.e_2
import g4.h.f_2

/**
 * 설명: ErrorLimitState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object RecoverStateRegistrar : (e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ErrorLimitState>) -> Unit {
    override fun invoke(builder: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ErrorLimitState>) {
        // Cancel is the only action registered for ErrorLimitState; it leads back to WaitingState.
        builder.c(f_2(Cancel::class, null), RecoverEventHandler(builder))
    }
}
