package app.balance

import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import logging.Logger
import app.request.DepositDetailsReq
import app.statemachine.RequestError
import app.statemachine.StateMachineHook

interface DepositDetailsSideEffect : StateMachineHook<DepositDetailsStateMachine> {
    data class FetchDepositDetailInfo(val prevState: BalanceState, val action: DepositDetailsAction) : DepositDetailsSideEffect {
        override suspend fun execute(machine: DepositDetailsStateMachine) {
            val req = when (action) {
                is DepositDetailsAction.Start -> DepositDetailsReq(
                    (machine.state as BalanceState).balanceData.inquiryYearMonth
                ).let {
                    val cacheInfo = machine.useCase.findCacheInfo(it)
                    if (cacheInfo != null) it.copy(cacheUpdateDate = cacheInfo.resCacheUpdateDate) else it
                }

                is DepositDetailsAction.Retry -> {
                    val p = prevState as? RequestError ?: error("Invalid State.")
                    p.request as DepositDetailsReq? ?: error("Invalid State.")
                }

                is DepositDetailsAction.Refresh -> {
                    val s = (machine.state as BalanceState)
                    if (action.balanceData.inquiryYearMonth == s.balanceData.inquiryYearMonth) {
                        DepositDetailsReq(action.balanceData.inquiryYearMonth).let {
                            val cacheInfo = machine.useCase.findCacheInfo(it)
                            if (cacheInfo != null) it.copy(cacheUpdateDate = cacheInfo.resCacheUpdateDate) else it
                        }
                    } else {
                        error("InquiryYearMonth of Refresh action was Invalid.")
                    }
                }

                is DepositDetailsAction.LoadNext -> {
                    val s = machine.state as BalanceState.LoadedState
                    DepositDetailsReq(
                        inquiryYearMonth = s.balanceData.inquiryYearMonth,
                        nextTransactionNo = s.nextTransactionNo
                    )
                }

                is DepositDetailsAction.Update -> machine.useCase.getCacheInfo(action.transactionNo).run {
                    DepositDetailsReq(
                        reqInquiryYearMonth,
                        reqNextTransactionNo,
                        resCacheUpdateDate,
                        reqRecCount
                    )
                }

                is DepositDetailsAction.Reload -> DepositDetailsReq(action.balanceData.inquiryYearMonth)

                else -> error("Invalid state.")
            }

            runCatching {
                machine.source.getDetails(req)
            }.onSuccess {
                Logger.i("DepositDetailsStateMachine" + " : " + "Succeed getDetails.")
            }.onFailure { info: Throwable ->
                // A cancellation, direct or wrapped in a BaseThrowable, restores the loaded state instead of failing.
                val le = (info as? BaseThrowable)?.cause
                if (info.isCancellation() || (le != null && le.isCancellation())) {
                    Logger.i("ResultKt" + " : " + "onCancel")
                    info.printStackTrace()
                    val pendingAction = (machine.state as? BalanceState.LoadedState)?.nextTransactionNo?.let { loaded ->
                        DepositDetailsAction.CancelWithNextTrxNo(loaded)
                    } ?: DepositDetailsAction.CancelWithoutNextTrxNo
                    machine.dispatch(pendingAction)
                    return
                } else {
                    return@onFailure
                }
            }.onFailure {
                it.printStackTrace()
                machine.dispatch(DepositDetailsAction.DetailsFail((it as? BaseThrowable) ?: it.toBaseThrowable(), req))
            }
        }
    }

    object ResolveError : DepositDetailsSideEffect {
        override suspend fun execute(machine: DepositDetailsStateMachine) {
            val pendingAction = ((machine.state as? BalanceState.LoadedState)?.nextTransactionNo?.let { loaded ->
                DepositDetailsAction.ResolveErrorWithNextTrxNo(loaded)
            } ?: DepositDetailsAction.ResolveErrorWithoutNextTrxNo)
            machine.dispatch(pendingAction)
        }
    }
}
