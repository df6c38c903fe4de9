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
     * Three of the four parameters are Strings, so keep the argument order; depositNoList is a list
     * while paymentDate is a single value.
     */
    suspend fun withdrawDeposits(accountNo: String, depositNoList: List<String>, processingType: String, paymentDate: String): Boolean
    suspend fun addDeposit(request: AddFixedDepositReq): Boolean
    suspend fun getInterestRates(): List<InterestRate>
    suspend fun getCancelRate(request: CancelRateReq): CancelRate
    suspend fun openFixedDepositAccount(request: OpenFixedDepositAccountReq): Boolean
}
