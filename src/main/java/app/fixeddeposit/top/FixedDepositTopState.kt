/*
 * States of the fixed-deposit top machine. Initial and Ready carry no data, and ErrorState carries
 * only its error. Every Reloadable state holds a FixedDepositInfo, including UpdateError alongside
 * its error. ErrorState and UpdateError expose their throwable through ErrorSource.
 */
package app.fixeddeposit.top

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.FixedDepositInfo

sealed class FixedDepositTopState {
    object Initial : FixedDepositTopState()
    data class ErrorState(override val error: Throwable) : FixedDepositTopState(), ErrorSource
    object Ready : FixedDepositTopState()

    sealed class Reloadable : FixedDepositTopState() {
        data class Stable(val fixedDepositInfo: FixedDepositInfo) : Reloadable()
        data class Reloading(val fixedDepositInfo: FixedDepositInfo) : Reloadable()
        data class NeedReload(val fixedDepositInfo: FixedDepositInfo) : Reloadable()
        data class UpdateError(override val error: Throwable, val fixedDepositInfo: FixedDepositInfo) :
            Reloadable(), ErrorSource

        data class RefreshLoading(val fixedDepositInfo: FixedDepositInfo) : Reloadable()
    }
}
