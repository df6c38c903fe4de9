package app.remittance2

import app.remittance2.PhoneAuthAction.EnableUpdate
import app.remittance2.RemittanceLimitState.LimitedState
import app.remittance2.RemittanceLimitState.ReadyState
import g4.h.e_2

/**
 * 설명: ReadyState 에서 WaitingState 로 변경하는 이벤트 프로세서
 */
internal class WrapEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ReadyState>
) : (ReadyState, EnableUpdate) -> Any? {
    override fun invoke(
        state: ReadyState,
        data: EnableUpdate
    ) = registry.d(state, LimitedState.WaitingState(data.limitInfo))
}
