package app.repository2

import app.request.AddFixedDepositReq
import app.request.CancelRateReq
import app.request.FixedDepositStatementReq
import app.request.OpenFixedDepositAccountReq
import jp.co.qualatro.rgra.mpp.domain.CancelRate
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositStatement
import jp.co.qualatro.rgra.mpp.domain.InterestRate

/**
 * Contract for deposit data operations.
 */
interface DepositRepository {
    suspend fun getDepositInfo(request: FixedDepositStatementReq): FixedDepositStatement
    /**
     * Returns the nested FixedDepositBalance.Balance type.
     */
    suspend fun getFixedDepositBalance(accountNo: String): FixedDepositBalance.Balance
    /**
     * Three of the four parameters are Strings, so keep the argument order; depositNo is a list
     * while depositNoSecond is a single value.
     */
    suspend fun verifyDepositAccount(accountNo: String, depositNo: List<String>, branchNo: String, depositNoSecond: String): Boolean
    suspend fun isDepositEligible(request: AddFixedDepositReq): Boolean
    suspend fun getDepositList(): List<InterestRate>
    suspend fun openDeposit(request: CancelRateReq): CancelRate
    suspend fun cancelDeposit(request: OpenFixedDepositAccountReq): Boolean
}
