/*
 * Calls remit for the Processing state being left and dispatches the next action from the outcome:
 * the result's status picks a success or retry action, while failures other than cancellation
 * become a limit-exceeded or a generic failure action.
 */
package app.onetap.remittance

import app.api.errors.BaseThrowable
import app.api.errors.ExceedLimitException
import app.api.errors.toBaseThrowable
import app.limit.RemittanceStatus
import app.remittance.repository.RemittanceRepository
import app.statemachine.StateMachine
import app.statemachine.StateStore
import app.statemachine.TransitionHandler
import kotlin.coroutines.cancellation.CancellationException

/**
 * 송금을 시도하는 SideEffect
 */
data class ExecuteRemittance(
    private val remittanceRepository: RemittanceRepository
) : TransitionHandler<OneTapRemittanceState, RemittanceAction> {
    override suspend fun handleTransition(
        stateStore: StateStore<OneTapRemittanceState, RemittanceAction>,
        transition: StateMachine.Transition.Valid<OneTapRemittanceState, RemittanceAction>
    ) {
        // Precondition: this handler must run only on transitions out of a Processing state; any
        // other fromState makes this cast throw ClassCastException.
        val state = transition.fromState as OneTapRemittanceState.Processing
        // runCatching also traps CancellationException, so onFailure rethrows it first to keep
        // coroutine cancellation working.
        runCatching {
            remittanceRepository.remit(state.transactionInfo)
        }.onSuccess { result ->
            val action = when (val status = result.status) {
                is RemittanceStatus.Approved, is RemittanceStatus.Rejected -> RemittanceAction.SucceedRemit(result)
                is RemittanceStatus.InvalidDate -> RemittanceAction.NeedRetry(status.newTransactionInfo)
            }
            stateStore.dispatch(action)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            error.printStackTrace()
            // Errors already of type BaseThrowable pass through unchanged and others are
            // converted, which is what lets ExceedLimitException be matched below.
            val throwable = (error as? BaseThrowable ?: error.toBaseThrowable())
            stateStore.dispatch(
                when (throwable) {
                    is ExceedLimitException -> RemittanceAction.FailWithExceedLimit(throwable)
                    else -> RemittanceAction.Fail(throwable)
                }
            )
        }
    }
}
