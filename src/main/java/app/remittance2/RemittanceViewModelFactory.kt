/*
 * Builds a RemittanceLimitStore from the remittance and phone-auth repositories and registers a
 * registrar object for each of nine state types. The plain states, the limited states and the
 * phone-auth sub-states each get their own registrar. The transitions themselves are defined in
 * those objects, not here.
 */
package app.remittance2

import app.remittance.repository.RemittanceRepository
import app.remittance2.RemittanceLimitState.ErrorState
import app.remittance2.RemittanceLimitState.IdleState
import app.remittance2.RemittanceLimitState.LimitedState.ErrorLimitState
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.ErrorPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.LoadingPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import app.remittance2.RemittanceLimitState.ReadyState
import phoneauth.PhoneAuthRepository

/**
 * The store starts in IdleState unless the caller passes another initialState, which lets a store
 * begin partway through the flow.
 */
fun create(
    remittanceRepository: RemittanceRepository,
    phoneAuthRepository: PhoneAuthRepository,
    initialState: RemittanceLimitState = IdleState
) =
    RemittanceLimitStore(
        remittanceRepository,
        phoneAuthRepository,
        initialState,
        init =  {
            state<IdleState>(RootStateRegistrar)
            state<ReadyState>(GroupStateRegistrar)
            state<WaitingState>(BusyStateRegistrar)
            state<LoadingState>(PausedStateRegistrar)
            state<ErrorLimitState>(RecoverStateRegistrar)

            state<WaitingPhoneAuthState>(ResumeStateRegistrar)
            state<LoadingPhoneAuthState>(SuspendStateRegistrar)
            state<ErrorPhoneAuthState>(AmountUpdateRegistrar)
            state<ErrorState>(ResetRegistrar)
        }
    )
