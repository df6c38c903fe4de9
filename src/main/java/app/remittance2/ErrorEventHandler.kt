package app.remittance2

import app.remittance2.PhoneAuthAction.FailRegistrationStatus
import app.remittance2.RemittanceLimitState.ReadyState
import g4.h.e_2

/**
 * 설명: ReadyState 에서 ErrorState 로 변경하는 이벤트 프로세서
 */
internal class ErrorEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ReadyState>
) : (ReadyState, FailRegistrationStatus) -> Any? {
    override fun invoke(
        state: ReadyState,
        data: FailRegistrationStatus
    ) = registry.d(state, RemittanceLimitState.ErrorState(data.throwable, data.limitInfo))
}
