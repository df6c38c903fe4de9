/*
 * Combines a deposit balance info and a count into a pair, and either side may be null.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details

import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo
import kotlin.coroutines.Continuation

internal class ObserveLiveDataContinuation(completion: Continuation<*>?) :
    (DepositBalanceInfo?, Int?, Continuation<*>) -> Pair<DepositBalanceInfo?, Int?> {
    private var details: DepositBalanceInfo? = null
    private var count: Int? = null

    fun invokeSuspend(): Pair<DepositBalanceInfo?, Int?> = Pair(details, count)

    /**
     * Builds a fresh instance holding the two arguments and returns their pair. This instance's
     * own fields stay unchanged, so invokeSuspend on it still returns what it held, null by
     * default.
     */
    override operator fun invoke(details: DepositBalanceInfo?, count: Int?, completion: Continuation<*>): Pair<DepositBalanceInfo?, Int?> {
        val continuation = ObserveLiveDataContinuation(completion).apply {
            this.details = details
            this.count = count
        }
        return Pair(continuation.details, continuation.count)
    }
}
