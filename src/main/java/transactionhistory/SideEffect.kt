/*
 * Events fed to the state machine: Trigger subtypes request a fetch, Cancel backs out of an error,
 * and Succeed or Fail report the fetch result.
 */
package transactionhistory

import jp.co.qualatro.rgra.mpp.domain.TransactionHistoryInfo

internal sealed class SideEffect {
    sealed class Trigger : SideEffect() {
        object Start : Trigger()
        object Stop : Trigger()
        object Retry : Trigger()
    }

    object Cancel : SideEffect()

    data class Succeed(val transactionHistoryInfo: TransactionHistoryInfo) : SideEffect()

    data class Fail(val throwable: Throwable) : SideEffect()
}
