package app.remittance2

import app.remittance2.PhoneAuthAction.Confirm
import app.remittance2.RemittanceLimitState.CompletedState
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import g4.h.e_2

/**
 * 설명: LoadingState 에서 CompletedState 로 변경하는 이벤트 프로세서
 */
internal class LoadEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<LoadingState>
) : (LoadingState, Confirm) -> Any? {
    override fun invoke(
        state: LoadingState,
        data: Confirm
    ) = registry.d(state, CompletedState)
}
