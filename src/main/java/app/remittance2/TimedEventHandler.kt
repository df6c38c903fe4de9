package app.remittance2

import app.remittance2.PhoneAuthAction.NeedPhoneAuth
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import g4.h.e_2

/**
 * 설명: LoadingState 에서 WaitingPhoneAuthState 로 변경하는 이벤트 프로세서
 */
internal class TimedEventHandler(
    private val registry: e_2<RemittanceLimitState, PhoneAuthAction>.a_2<LoadingState>
) : (LoadingState, NeedPhoneAuth) -> Any? {
    override fun invoke(
        state: LoadingState,
        data: NeedPhoneAuth
    ) = registry.d(state, WaitingPhoneAuthState(state.limitInfo, data.newLimit))
}
