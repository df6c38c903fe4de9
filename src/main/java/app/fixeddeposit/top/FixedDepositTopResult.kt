/*
 * Results dispatched into the fixed-deposit top machine: Succeed carries fetched info, Fail
 * carries an error, and any Pending value makes the machine start a fetch.
 */
package app.fixeddeposit.top

import jp.co.qualatro.rgra.mpp.domain.FixedDepositInfo

sealed class FixedDepositTopResult {
    object Empty : FixedDepositTopResult()
    object Loading : FixedDepositTopResult()
    data class Succeed(val fixedDepositInfo: FixedDepositInfo) : FixedDepositTopResult()
    data class Fail(val throwable: Throwable) : FixedDepositTopResult()

    sealed class Pending : FixedDepositTopResult() {
        object Started : Pending()
        object Cancelled : Pending()
        object Idle : Pending()
        object Finished : Pending()
    }
}
