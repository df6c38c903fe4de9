/*
 * Runs the deposit-details side effects as state-machine hooks. FetchDepositDetailInfo builds a
 * DepositDetailsReq from the triggering action and the machine's current state, then sends it
 * through machine.source. On success it only logs; on failure it dispatches a cancel or
 * DetailsFail action back into the machine. ResolveError only dispatches. Both cancel and error
 * resolution choose the With- or Without-NextTrxNo variant by whether the current LoadedState has
 * a next transaction number.
 */
package app.balance

import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import logging.Logger
import app.request.DepositDetailsReq
import app.statemachine.RequestError
import app.statemachine.StateMachineHook

interface DepositDetailsSideEffect : StateMachineHook<DepositDetailsStateMachine> {
    data class FetchDepositDetailInfo(val prevState: BalanceState, val action: Action) : DepositDetailsSideEffect {
        override suspend fun process(machine: DepositDetailsStateMachine) {
            // Each accepted action yields one request, and any other action makes error() throw
            // IllegalStateException. Fetch and Refresh copy in the cache update date of any stored
            // details for that month.
            val req = when (action) {
                is Action.Fetch -> DepositDetailsReq(
                    (machine.state as BalanceState).balanceData.inquiryYearMonth
                ).let {
                    val cacheInfo = machine.useCase.getDepositDetails(it)
                    if (cacheInfo != null) it.copy(cacheUpdateDate = cacheInfo.resCacheUpdateDate) else it
                }

                is Action.Retry -> {
                    // Retry replays exactly the request kept in the previous RequestError state.
                    // Any other previous state, or a null request, throws.
                    val p = prevState as? RequestError<*> ?: error("Invalid State.")
                    p.request as DepositDetailsReq? ?: error("Invalid State.")
                }

                is Action.Refresh -> {
                    val s = (machine.state as BalanceState)
                    // A refresh for a month other than the one currently shown throws instead of
                    // switching months.
                    if (action.balanceData.inquiryYearMonth == s.balanceData.inquiryYearMonth) {
                        DepositDetailsReq(action.balanceData.inquiryYearMonth).let {
                            val cacheInfo = machine.useCase.getDepositDetails(it)
                            if (cacheInfo != null) it.copy(cacheUpdateDate = cacheInfo.resCacheUpdateDate) else it
                        }
                    } else {
                        error("InquiryYearMonth of Refresh action was Invalid.")
                    }
                }

                is Action.LoadNext -> {
                    // The cast throws unless the machine is in a LoadedState. Its possibly null
                    // nextTransactionNo becomes the cursor of the requested page.
                    val s = machine.state as BalanceState.LoadedState
                    DepositDetailsReq(
                        inquiryYearMonth = s.balanceData.inquiryYearMonth,
                        nextTransactionNo = s.nextTransactionNo
                    )
                }

                is Action.Update -> machine.useCase.getDepositDetailsByTransactionNo(action.transactionNo).run {
                    DepositDetailsReq(
                        reqInquiryYearMonth,
                        reqNextTransactionNo,
                        resCacheUpdateDate,
                        reqRecCount
                    )
                }

                is Action.Reload -> DepositDetailsReq(action.balanceData.inquiryYearMonth)

                else -> error("Invalid state.")
            }

            // Failures pass through both onFailure blocks in order. The first returns from process
            // on cancellation, because onFailure is inline, so the second, which reports
            // DetailsFail with req for a later Retry, runs only for other errors.
            runCatching {
                machine.source.registerDevice(req)
            }.onSuccess {
                Logger.i("DepositDetailsStateMachine" + " : " + "Succeed getDetails.")
            }.onFailure { info: Throwable ->
                // A cancellation, direct or wrapped in a BaseThrowable, restores the loaded state instead of failing.
                val le = (info as? BaseThrowable)?.cause
                if (isCancellation(info) || (le != null && isCancellation(le))) {
                    Logger.i("ResultKt" + " : " + "onCancel")
                    info.printStackTrace()
                    // Outside a LoadedState, or with a null cursor, the cancel carries no
                    // transaction number.
                    val pendingAction = (machine.state as? BalanceState.LoadedState)?.nextTransactionNo?.let { loaded ->
                        Action.CancelWithNextTrxNo(loaded)
                    } ?: Action.CancelWithoutNextTrxNo
                    machine.dispatch(pendingAction)
                    return
                } else {
                    return@onFailure
                }
            }.onFailure {
                it.printStackTrace()
                // Errors that are not already a BaseThrowable are converted with toBaseThrowable
                // before being reported.
                machine.dispatch(Action.DetailsFail((it as? BaseThrowable) ?: it.toBaseThrowable(), req))
            }
        }
    }

    object ResolveError : DepositDetailsSideEffect {
        override suspend fun process(machine: DepositDetailsStateMachine) {
            val pendingAction = ((machine.state as? BalanceState.LoadedState)?.nextTransactionNo?.let { loaded ->
                Action.ResolveErrorWithNextTrxNo(loaded)
            } ?: Action.ResolveErrorWithoutNextTrxNo)
            machine.dispatch(pendingAction)
        }
    }
}
