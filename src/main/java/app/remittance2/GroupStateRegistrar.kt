package app.remittance2

import app.remittance2.PhoneAuthAction.Back
import app.remittance2.PhoneAuthAction.EnableUpdate
import app.remittance2.PhoneAuthAction.FailRegistrationStatus
import app.remittance2.PhoneAuthAction.Retry
import app.remittance2.PhoneAuthAction.Start
import app.remittance2.RemittanceLimitState.ReadyState
import g4.h.e_2
import g4.h.f_2

/**
 * 설명: ReadyState 에서 받는 이벤트별 전이 처리기를 등록한다.
 */
internal object GroupStateRegistrar : (e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ReadyState>) -> Unit {
    /**
     * Each ReadyState action gets exactly one handler. All five handlers share this builder, and
     * every f_2 key here passes null as its second argument.
     */
    override fun invoke(builder: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ReadyState>) {
        builder.c(f_2(Start::class, null), DataEventHandler(builder))
        builder.c(f_2(Retry::class, null), CancelEventHandler(builder))
        builder.c(f_2(Back::class, null), FinishEventHandler(builder))
        builder.c(f_2(EnableUpdate::class, null), WrapEventHandler(builder))
        builder.c(f_2(FailRegistrationStatus::class, null), ErrorEventHandler(builder))
    }
}
