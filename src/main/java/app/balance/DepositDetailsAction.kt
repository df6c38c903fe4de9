/*
 * Defines the closed set of actions the deposit-details state machine reacts to. Some are requests
 * from callers (start, fetch, refresh, retry, update, load next, reload, resolve error). Others
 * are results that the side effects dispatch after a details request succeeds, fails or is
 * cancelled.
 */
package app.balance

import app.request.DepositDetailsReq
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

sealed class Action {
    object Start : Action()

    object Fetch : Action()

    data class Refresh(val balanceData: BalanceData) : Action()

    object Retry : Action()

    data class Update(val transactionNo: String) : Action()

    object LoadNext : Action()

    data class Reload(val balanceData: BalanceData) : Action()

    object ResolveError : Action()

    data class DetailsSucceedWithNextTrxNo(
        val details: List<TransactionDetail>,
        val nextTransactionNo: String,
        val busyMsg: String?
    ) : Action()

    data class DetailsSucceedWithoutNextTrxNo(
        val details: List<TransactionDetail>,
        val busyMsg: String?
    ) : Action()

    data class DetailsFail(
        val throwable: Throwable,
        val prevRequest: DepositDetailsReq
    ) : Action()

    /**
     * Only code in this module can create these, and the side effects pass the current
     * LoadedState's next transaction number when there is one.
     */
    internal data class CancelWithNextTrxNo(val nextTransactionNo: String) : Action()

    internal object CancelWithoutNextTrxNo : Action()

    internal data class ResolveErrorWithNextTrxNo(val nextTransactionNo: String) : Action()

    internal object ResolveErrorWithoutNextTrxNo : Action()

    /**
     * The internal constructor limits creation to this module, while the throwable stays readable
     * everywhere.
     */
    data class ThrowUnknown internal constructor(val throwable: Throwable) : Action()

}
