/*
 * Fetches transaction info as a side effect of a TrxInfoRequest transition and reports the outcome
 * back to the same state store as a new action. A request is built from the action's card id and
 * password and sent through the repository. On success the result is dispatched as Succeed. On
 * failure the error becomes a BaseThrowable and is dispatched as FailWithExceedLimit or Fail; the
 * Ready state handles all three of these actions.
 */
package app.onetap.remittance

import app.api.errors.BaseThrowable
import app.api.errors.ExceedLimitException
import app.api.errors.toBaseThrowable
import app.limit.OneTapTransactionInfoReq
import app.remittance.repository.RemittanceRepository
import app.statemachine.StateMachine
import app.statemachine.StateStore
import app.statemachine.TransitionHandler
import kotlin.coroutines.cancellation.CancellationException

data class GetTrxInfoSideEffect constructor(
    private val remittanceRepository: RemittanceRepository,
) : TransitionHandler<OneTapRemittanceState, RemittanceAction> {

    override suspend fun handleTransition(
        stateStore: StateStore<OneTapRemittanceState, RemittanceAction>,
        trx: StateMachine.Transition.Valid<OneTapRemittanceState, RemittanceAction>,
    ) {
        // The cast fails for any other action type, so this handler must only run for
        // TrxInfoRequest, which is the only case where the factory creates it.
        val action = trx.action as RemittanceAction.TrxInfoRequest
        val request = OneTapTransactionInfoReq(
            action.myCardId,
            action.password,
        )

        // runCatching also catches CancellationException, so onFailure rethrows it to keep
        // coroutine cancellation working.
        runCatching {
            remittanceRepository.createTransaction(request)
        }.onSuccess { result ->
            stateStore.dispatch(RemittanceAction.Succeed(result))
        }.onFailure { e ->
            if (e is CancellationException) throw e
            e.printStackTrace()
            // An error that is already a BaseThrowable is kept as it is. Any other error is
            // converted, so the when below always matches on the normalised type.
            val baseThrowable = e as? BaseThrowable ?: e.toBaseThrowable()
            stateStore.dispatch(
                when (baseThrowable) {
                    is ExceedLimitException -> RemittanceAction.FailWithExceedLimit(baseThrowable)
                    else -> RemittanceAction.Fail(baseThrowable)
                }
            )
        }
    }

    override fun toString(): String = "GetTrxInfo(remittanceRepository=$remittanceRepository)"
}
