package app.remittance2

import app.remittance2.PhoneAuthAction.Reset
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import g4.h.e_2

/**
 * 설명: WaitingPhoneAuthState 에서 WaitingState 로 변경하는 이벤트 프로세서
 */
internal class AbortEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<WaitingPhoneAuthState>
) : (WaitingPhoneAuthState, Reset) -> Any? {
    override fun invoke(
        state: WaitingPhoneAuthState,
        data: Reset
    ) = registry.d(state, WaitingState(state.limitInfo))
}
