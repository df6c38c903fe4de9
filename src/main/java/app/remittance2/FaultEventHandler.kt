package app.remittance2

import app.remittance2.PhoneAuthAction.Fail
import app.remittance2.RemittanceLimitState.LimitedState.ErrorLimitState
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import g4.h.e_2

/**
 * 설명: LoadingState 에서 ErrorLimitState 로 변경하는 이벤트 프로세서
 */
internal class FaultEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<LoadingState>
) : (LoadingState, Fail) -> Any? {
    override fun invoke(
        state: LoadingState,
        data: Fail
    ) = registry.d(state, ErrorLimitState(data.throwable, state.limitInfo))
}
