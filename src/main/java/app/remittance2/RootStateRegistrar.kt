package app.remittance2

import g4.h.e_2
import g4.h.f_2

/**
 * 설명: RegistrationStatusRequest 이벤트에 대한 전이 처리기를 등록한다.
 */
internal object RootStateRegistrar : (e_2<RemittanceLimitState, PhoneAuthAction>.a_2<RemittanceLimitState>) -> Unit {
    override fun invoke(builder: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<RemittanceLimitState>) {
        // RegistrationStatusRequest is the only action given a handler here; IdleTransitionHandler
        // receives this same builder.
        builder.c(f_2(PhoneAuthAction.RegistrationStatusRequest::class, null), IdleTransitionHandler(builder))
    }
}
