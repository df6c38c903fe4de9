package app.remittance2

import app.remittance2.PhoneAuthAction.Start
import app.remittance2.RemittanceLimitState.ReadyState
import g4.h.e_2

/**
 * 설명: ReadyState 에서 UnsetState 로 변경하는 이벤트 프로세서
 */
internal class DataEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ReadyState>
) : (ReadyState, Start) -> Any? {
    override fun invoke(
        state: ReadyState,
        data: Start
    ): Any? {
        // The Start payload is not read; UnsetState is a fixed object with no data.
        return registry.d(state, RemittanceLimitState.UnsetState)
    }
}
