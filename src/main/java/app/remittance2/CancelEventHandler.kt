package app.remittance2

import app.remittance2.PhoneAuthAction.Retry
import app.remittance2.RemittanceLimitState.ReadyState
import g4.h.e_2

/**
 * 설명: ReadyState 에서 StoppedState 로 변경하는 이벤트 프로세서
 */
internal class CancelEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ReadyState>
) : (ReadyState, Retry) -> Any? {
    override fun invoke(
        state: ReadyState,
        data: Retry
    ) = registry.d(state, RemittanceLimitState.StoppedState)
}
