/*
 * Defines the side effects the store runs: fetching the phone registration status and applying a
 * limit change. Each effect calls a repository held by the store and then dispatches a follow-up
 * PhoneAuthAction with the outcome, so the state graph decides the next state. Failures become
 * BaseThrowable inside a dispatched action, while cancellation is rethrown.
 */
package app.remittance2

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.limit.LimitChange
import app.limit.RemittanceLimitInfo
import app.statemachine.StateMachineHook
import jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model.PhoneRegistrationStatus
import kotlin.coroutines.cancellation.CancellationException

sealed class RemittanceLimitSideEffect: StateMachineHook<RemittanceLimitStore> {

    // region GetPhoneRegistrationStatus

    data class GetPhoneRegistrationStatus(private val limitInfo: RemittanceLimitInfo): RemittanceLimitSideEffect() {

        override suspend fun process(store: RemittanceLimitStore) {
            // Each of the four statuses maps to exactly one action. The limitInfo held by this
            // effect is forwarded to EnableUpdate and to the failure action.
            runCatching { store.phoneAuthUseCase.getRegistrationStatus() }
                .onSuccess { status -> store.dispatch(when (status) {
                    PhoneRegistrationStatus.AuthAvailable -> PhoneAuthAction.EnableUpdate(limitInfo)
                    PhoneRegistrationStatus.NotRegistration -> PhoneAuthAction.Start
                    PhoneRegistrationStatus.NotObtainable -> PhoneAuthAction.Retry
                    PhoneRegistrationStatus.AuthUnavailable -> PhoneAuthAction.Back
                }) }
                .onFailure {
                    // runCatching also catches CancellationException, so it is rethrown here. This
                    // keeps coroutine cancellation working instead of turning it into a failure
                    // action.
                    if (it is CancellationException) throw it
                    it.printStackTrace()
                    store.dispatch(PhoneAuthAction.FailRegistrationStatus(it as? BaseThrowable ?: it.toBaseThrowable(), limitInfo))
                }
        }
    }

    // endregion
    // region UpdateLimit

    data class UpdateLimit(private val request: LimitChange): RemittanceLimitSideEffect() {

        override suspend fun process(store: RemittanceLimitStore) {

            // Only an Increase carries a trxId, so a Decrease always gives null here.
            val trxId = (request as? LimitChange.Increase)?.trxId
            // This throws IllegalStateException unless the store is in a LimitedState, because
            // only those states carry limitInfo.
            val currentLimit = (store.state.let {
                (it as? RemittanceLimitState.LimitedState)?.limitInfo
            } ?: error("Accessed requiredCurrentLimit in invalid state.")).currentLimit

            // trxId なしで上限を引き上げる場合は先に電話認証が必要
            if (currentLimit < request.newLimit && trxId == null) {
                // For example, with currentLimit 100000, a Decrease to 300000 has no trxId. It
                // dispatches NeedPhoneAuth(300000) and returns without calling the repository.
                store.dispatch(PhoneAuthAction.NeedPhoneAuth(request.newLimit))
                return
            }

            runCatching { store.limitUseCase.execute(request) }
                .onSuccess { store.dispatch(PhoneAuthAction.Confirm) }
                .onFailure {
                    if (it is CancellationException) throw it
                    it.printStackTrace()
                    store.dispatch(PhoneAuthAction.Fail(it as? BaseThrowable ?: it.toBaseThrowable()))
                }
        }
    }

    // endregion
}
