package app.remittance2

import app.remittance2.PhoneAuthAction.UpdateLimit
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import g4.h.e_2
import g4.h.f_2

/**
 * 설명: WaitingState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object BusyStateRegistrar : (e_2<RemittanceLimitState, PhoneAuthAction>.a_2<WaitingState>) -> Unit {
    override fun invoke(builder: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<WaitingState>) {
        // UpdateLimit is the only action registered for WaitingState; it leads on to LoadingState.
        builder.c(f_2(UpdateLimit::class, null), BusyEventHandler(builder))
    }
}
