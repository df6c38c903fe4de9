/*
 * Lists the actions the remittance limit state machine reacts to. The data classes carry payloads
 * such as limit info, a new limit, a transaction id or a failure. The objects are signals with no
 * payload.
 */
package app.remittance2

import app.limit.RemittanceLimitInfo

sealed class PhoneAuthAction {
    data class RegistrationStatusRequest(val limitInfo: RemittanceLimitInfo) : PhoneAuthAction()

    data class UpdateLimit(val newLimit: Long) : PhoneAuthAction()

    data class UpdateLimitWithTrxId(val trxId: String) : PhoneAuthAction()
    data class NeedPhoneAuth(val newLimit: Long) : PhoneAuthAction()
    data class EnableUpdate(val limitInfo: RemittanceLimitInfo) : PhoneAuthAction()
    data class FailRegistrationStatus(val throwable: Throwable, val limitInfo: RemittanceLimitInfo) : PhoneAuthAction()

    /**
     * In ErrorState, ResetRegistrar maps Ignore to a move to ReadyState.
     */
    object Ignore : PhoneAuthAction()

    object Start : PhoneAuthAction()
    object Confirm : PhoneAuthAction()
    object Retry : PhoneAuthAction()
    object Cancel : PhoneAuthAction()
    object Reset : PhoneAuthAction()
    object Back : PhoneAuthAction()

    data class Fail(val throwable: Throwable) : PhoneAuthAction()
}
