package app.remittance2

import app.remittance2.PhoneAuthAction.Cancel
import app.remittance2.RemittanceLimitState.LimitedState.ErrorLimitState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import g4.h.e_2

/**
 * 설명: ErrorLimitState 에서 WaitingState 로 변경하는 이벤트 프로세서
 */
internal class RecoverEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<ErrorLimitState>
) : (ErrorLimitState, Cancel) -> Any? {
    override fun invoke(
        state: ErrorLimitState,
        data: Cancel
    ) = registry.d(state, WaitingState(state.limitInfo))
}
