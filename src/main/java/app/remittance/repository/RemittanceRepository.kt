/*
 * Suspending data source for one-tap remittance: it reads limit status, applies a limit change,
 * creates a transaction from a request, and remits a transaction, whose status ExecuteRemittance
 * maps to actions.
 */
package app.remittance.repository

import app.limit.LimitChange
import app.limit.OneTapRemittanceResult
import app.limit.OneTapTransactionInfo
import app.limit.OneTapTransactionInfoReq
import app.limit.RemittanceLimitInfo

interface RemittanceRepository {
    suspend fun fetchStatus(): RemittanceLimitInfo

    suspend fun execute(limitChange: LimitChange)

    suspend fun createTransaction(req: OneTapTransactionInfoReq): OneTapTransactionInfo

    suspend fun remit(transactionInfo: OneTapTransactionInfo): OneTapRemittanceResult
}
