package app.balance

import app.request.DepositDetailsReq
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

sealed class DepositDetailsAction {
    object Start : DepositDetailsAction()

    data class Refresh(val balanceData: BalanceData) : DepositDetailsAction()

    object Retry : DepositDetailsAction()

    data class Update(val transactionNo: String) : DepositDetailsAction()

    object LoadNext : DepositDetailsAction()

    data class Reload(val balanceData: BalanceData) : DepositDetailsAction()

    object ResolveError : DepositDetailsAction()

    data class DetailsSucceedWithNextTrxNo(
        val details: List<TransactionDetail>,
        val nextTransactionNo: String,
        val busyMsg: String?
    ) : DepositDetailsAction()

    data class DetailsSucceedWithoutNextTrxNo(
        val details: List<TransactionDetail>,
        val busyMsg: String?
    ) : DepositDetailsAction()

    data class DetailsFail(
        val throwable: Throwable,
        val prevRequest: DepositDetailsReq
    ) : DepositDetailsAction()

    internal data class CancelWithNextTrxNo(val nextTransactionNo: String) : DepositDetailsAction()

    internal object CancelWithoutNextTrxNo : DepositDetailsAction()

    internal data class ResolveErrorWithNextTrxNo(val nextTransactionNo: String) : DepositDetailsAction()

    internal object ResolveErrorWithoutNextTrxNo : DepositDetailsAction()

    data class ThrowUnknown internal constructor(val throwable: Throwable) : DepositDetailsAction()

}
