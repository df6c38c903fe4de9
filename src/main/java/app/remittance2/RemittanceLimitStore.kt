/*
 * Wires the remittance-limit state machine. The graph is built from the initial state plus a
 * caller-supplied builder block, and both repositories are exposed for side effects to use.
 * findSideEffect maps an action to an effect, and handleSideEffect runs that effect against this
 * store.
 */
package app.remittance2

import app.limit.LimitChange
import phoneauth.PhoneAuthRepository
import app.remittance.repository.RemittanceRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine

class RemittanceLimitStore(
    val limitUseCase: RemittanceRepository,
    val phoneAuthUseCase: PhoneAuthRepository,
    initialState: RemittanceLimitState,
    init: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.() -> Unit
): StateMachine<RemittanceLimitState, PhoneAuthAction>(
    graph = StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>(initialState).apply(init).build()
) {

    /**
     * Side effects of any other type are skipped without error.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        (sideEffect as? RemittanceLimitSideEffect)?.process(this)
    }

    /**
     * prevState is read only for Ignore. Leaving ErrorState, Ignore re-fetches the registration
     * status with that state's limitInfo; from any other state it gives no effect.
     */
    override fun PhoneAuthAction.findSideEffect(prevState: RemittanceLimitState): RemittanceLimitSideEffect? {
        val action = this
        // UpdateLimit always becomes a Decrease, so raising the limit that way hits the phone-auth
        // check. UpdateLimitWithTrxId takes newLimit from the current PhoneAuthState and throws in
        // any other state. Actions that are not listed give null.
        return when (action) {

            // region PhoneAuth

            is PhoneAuthAction.RegistrationStatusRequest ->
                RemittanceLimitSideEffect.GetPhoneRegistrationStatus(action.limitInfo)

            // endregion
            // region limit refers to PhoneAuth

            is PhoneAuthAction.UpdateLimit ->
                RemittanceLimitSideEffect.UpdateLimit(LimitChange.Decrease(action.newLimit))

            is PhoneAuthAction.UpdateLimitWithTrxId ->
                RemittanceLimitSideEffect.UpdateLimit(LimitChange.Increase(
                    newLimit = ((state as? RemittanceLimitState.LimitedState.PhoneAuthState)
                        ?: error("Accessed requiredNewLimit in invalid state.")).newLimit,
                    trxId = action.trxId
                ))

            is PhoneAuthAction.Ignore ->
                (prevState as? RemittanceLimitState.ErrorState)
                    ?.let { state -> RemittanceLimitSideEffect.GetPhoneRegistrationStatus(state.limitInfo) }

            // endregion
            else -> null
        }
    }
}
