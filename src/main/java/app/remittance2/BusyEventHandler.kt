package app.remittance2

import app.remittance2.PhoneAuthAction.UpdateLimit
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import g4.h.e_2

/**
 * 설명: WaitingState 에서 다음 상태인 LoadingState 로 변경하는 이벤트 프로세서
 */
internal class BusyEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<WaitingState>
) : (WaitingState, UpdateLimit) -> Any? {
    override fun invoke(
        state: WaitingState,
        data: UpdateLimit
    ) = registry.d(state, LoadingState(state.limitInfo))
}
