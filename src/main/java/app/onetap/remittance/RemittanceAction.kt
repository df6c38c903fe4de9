/*
 * Lists the actions the one-tap remittance state machine accepts; parameterless ones are
 * singletons, and the rest carry the data their transitions need.
 */
package app.onetap.remittance

import app.api.errors.ExceedLimitException
import app.limit.OneTapRemittanceResult
import app.limit.OneTapTransactionInfo

sealed class RemittanceAction {
    object Start : RemittanceAction()

    data class TrxInfoRequest(val myCardId: String, val password: String) : RemittanceAction()

    object Dismiss : RemittanceAction()

    data class Succeed(val transactionInfo: OneTapTransactionInfo) : RemittanceAction()

    data class Fail(val throwable: Throwable) : RemittanceAction()

    /**
     * Kept apart from Fail so that a limit-exceeded error, picked out by ExecuteRemittance, can
     * get its own transition.
     */
    data class FailWithExceedLimit(val exceedLimitError: ExceedLimitException) : RemittanceAction()

    data class SucceedRemit(val result: OneTapRemittanceResult) : RemittanceAction()

    data class NeedRetry(val newTransactionInfo: OneTapTransactionInfo) : RemittanceAction()
}
