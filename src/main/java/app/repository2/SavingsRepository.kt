/*
 * Declares suspend savings operations keyed by account number or by a request object. The detail
 * read uses FixedDepositStatement and the balance read uses the FixedDepositBalance.Savings
 * subtype.
 */
package app.repository2

import app.request.AddSavingAccountReq
import app.request.FixedDepositStatementReq
import app.request.TransferAction
import jp.co.qualatro.rgra.mpp.domain.AddSavingAccountRes
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositStatement

/**
 * Contract for savings data operations.
 */
interface SavingsRepository {
    suspend fun getSavingsDetail(request: FixedDepositStatementReq): FixedDepositStatement
    suspend fun getSavingsBalance(accountNo: String): FixedDepositBalance.Savings
    /**
     * depositNo is a list, so one call checks several deposit numbers under a single account.
     */
    suspend fun checkSavingsAccess(accountNo: String, depositNo: List<String>): Boolean
    suspend fun openSavings(request: AddSavingAccountReq): AddSavingAccountRes
    suspend fun isSavingsClosable(action: TransferAction): Boolean
    /**
     * limit is a Long, so values beyond the Int range fit.
     */
    suspend fun updateSavingsLimit(accountNo: String, limit: Long): Boolean
}
