/*
 * Deposit side effects: a wrapped CancelRateReq, or an account's deposit numbers to delete plus
 * processing type and payment date.
 */
package app.store

import app.request.CancelRateReq
import app.statemachine.SideEffect

sealed class DepositRequest : SideEffect {

    data class CancelRateRequest(
        val request: CancelRateReq
    ) : DepositRequest()

    data class DeleteDepositRequest(
        val accountNo: String,
        val depositNoList: List<String>,
        val processingType: String,
        val paymentDate: String
    ) : DepositRequest()
}
