/*
 * Inputs to the deposit card setting state machine: UpdateAlert starts a request, Succeed and Fail
 * carry its result, and Dismiss leaves the Error state.
 */
package mycard.settings.deposit

import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class DepositCardSettingEvent {
    data class UpdateAlert(val alertAmount: Long) : DepositCardSettingEvent()
    object Dismiss : DepositCardSettingEvent()
    data class Succeed(val newMyCardInfo: MyCardInfo) : DepositCardSettingEvent()
    data class Fail(val throwable: Throwable) : DepositCardSettingEvent()
}
