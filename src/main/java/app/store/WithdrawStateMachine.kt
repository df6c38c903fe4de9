/*
 * Drives the withdrawal flow by pairing the state graph built from init with repository calls.
 * findSideEffect takes an incoming DepositState event and the state passed as prevState, and turns
 * them into a request. handleSideEffect runs that request against DepositRepository and passes the
 * result to dispatch as a success or fail event. Load and retry events produce a cancel-rate
 * request, and ExecuteIdleState produces a withdrawal request from the current DeleteState.
 */
package app.store

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.DepositRepository
import app.request.CancelRateReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

/**
 * The graph is built once, at construction, by applying init to a builder that starts at
 * initialState.
 */
class WithdrawStateMachine(
    private val repository: DepositRepository,
    initialState: WithdrawState = WithdrawState.Idle,
    init: StateMachine.GraphBuilder<WithdrawState, DepositState>.() -> Unit
) : StateMachine<WithdrawState, DepositState>(
    graph = StateMachine.GraphBuilder<WithdrawState, DepositState>(initialState).apply(init).build()
) {
    private suspend fun deleteDeposit(request: DepositRequest.DeleteDepositRequest) {
        // Any failure but cancellation is turned into a dispatched fail event instead of being
        // rethrown to the caller.
        runCatching {
            repository.withdrawDeposits(
                request.accountNo, request.depositNoList,
                request.processingType, request.paymentDate
            )
        }.onSuccess {
            dispatch(DepositState.ExecuteState.ExecuteSucceedState(it))
        }.onFailure {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // reported as a failed withdrawal.
            if (it is CancellationException) throw it
            it.printStackTrace()
            // A BaseThrowable is passed on unchanged, and any other error goes through
            // toBaseThrowable first.
            dispatch(
                DepositState.ExecuteState.ExecuteFailState(
                    it as? BaseThrowable ?: it.toBaseThrowable()
                )
            )
        }
    }

    private suspend fun getCancelRate(request: DepositRequest.CancelRateRequest) {
        // This follows the same pattern as deleteDeposit: success and failure both end in a
        // dispatched DepositLoadState event, and only cancellation escapes.
        runCatching {
            repository.getCancelRate(
                request = request.request,
            )
        }.onSuccess {
            dispatch(DepositState.DepositLoadState.SucceedState(it))
        }.onFailure {
            if (it is CancellationException) throw it
            it.printStackTrace()
            dispatch(
                DepositState.DepositLoadState.FailState(
                    it as? BaseThrowable ?: it.toBaseThrowable()
                )
            )
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        // Any other SideEffect matches no branch of this when and is ignored.
        when (sideEffect) {
            is DepositRequest.CancelRateRequest -> {
                getCancelRate(sideEffect)
            }

            is DepositRequest.DeleteDepositRequest -> {
                deleteDeposit(sideEffect)
            }
        }
    }

    override fun DepositState.findSideEffect(
        prevState: WithdrawState
    ): SideEffect? {
        // Any event not listed here yields null, so no side effect runs for it.
        return when (this) {
            is DepositState.DepositLoadState.LoadState -> {
                DepositRequest.CancelRateRequest(
                    CancelRateReq(
                        accountNo = this.accountNo,
                        depositNoList = this.depositNoList,
                    )
                )
            }

            is DepositState.DepositLoadState.IdleState -> {
                // A retry from IdleState is only allowed after an Error, and from any other state
                // this throws IllegalStateException.
                check(prevState is WithdrawState.Error) { "Invalid State." }
                // The destructuring follows Error's constructor order, so the second component is
                // depositNoList and the third is accountNo.
                val (_, depositNoList, accountNo) = prevState

                DepositRequest.CancelRateRequest(
                    CancelRateReq(
                        accountNo = accountNo,
                        depositNoList = depositNoList,
                    )
                )
            }

            is DepositState.ExecuteState.ExecuteIdleState -> {
                // This throws IllegalStateException unless the previous state is one of the
                // DeleteState steps, whose cancelRate supplies processingType and paymentDate.
                val withdrawState = checkNotNull(prevState as? WithdrawState.DeleteState) { "Invalid State." }

                DepositRequest.DeleteDepositRequest(
                    accountNo = withdrawState.accountNo,
                    depositNoList = withdrawState.depositNoList,
                    processingType = withdrawState.cancelRate.processingType,
                    paymentDate = withdrawState.cancelRate.paymentDate,
                )
            }

            else -> null
        }
    }
}
