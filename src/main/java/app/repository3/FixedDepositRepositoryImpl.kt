/*
 * Backs the deposit repository with one remote API, one call per operation. Each suspend method
 * moves onto CoroutineScopes.background through withContext, builds a request model from its
 * arguments, calls a single Robm0500Api method and copies fields from the response data into
 * domain objects or a result flag. Deposit terms are translated between the domain enum and the
 * per-request or per-response API enums. The methods keep no state between calls, so they can be
 * called in any order; an API failure or an unmatched term ends the call with an exception.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.Robm0500Api
import app.repository2.DepositRepository
import app.request.AddFixedDepositReq
import app.request.CancelRateReq
import app.request.FixedDepositStatementReq
import app.request.OpenFixedDepositAccountReq
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0501Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0502Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0504Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0505Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0506ResDataStandardInterest
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0507Req
import jp.co.qualatro.rgra.mpp.domain.CancelRate
import jp.co.qualatro.rgra.mpp.domain.DepositTerm
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import jp.co.qualatro.rgra.mpp.domain.FixedDepositStatement
import jp.co.qualatro.rgra.mpp.domain.InterestRate
import jp.co.qualatro.rgra.mpp.domain.MidtermCancelRate
import kotlinx.coroutines.withContext

class FixedDepositRepositoryImpl(
    private val fixedDepositApi: Robm0500Api,
) : DepositRepository {

    /**
     * Fetches one batch of deposit specs for an account; the response's nextDepositNo is handed
     * back unchanged, and the request sends the caller's nextDepositNo in the same field.
     */
    override suspend fun getDepositInfo(req: FixedDepositStatementReq): FixedDepositStatement {
        return withContext(CoroutineScopes.background) {
            val res = fixedDepositApi.query0501(
                request = ROBM0501Req(
                    accountNo = req.accountNo,
                    nextDepositNo = req.nextDepositNo
                )
            )
            FixedDepositStatement(
                specList = res.data.specList?.map {
                    FixedDepositSpec(
                        depositNo = it.depositNo,
                        depositDate = it.depositDate,
                        depositAmount = it.depositAmount,
                        canWithdraw = it.canWithdraw,
                        profitRate = it.profitRate,
                        maturityDate = it.maturityDate
                    )
                },
                nextDepositNo = res.data.nextDepositNo
            )
        }
    }

    override suspend fun getFixedDepositBalance(accountNo: String): FixedDepositBalance.Balance {
        return withContext(CoroutineScopes.background) {
            // Returns the balance together with the server's current datetime, copied field for
            // field.
            val res = fixedDepositApi.submit0507(
                request = ROBM0507Req(
                    accountNo =  accountNo
                )
            )
            return@withContext FixedDepositBalance.Balance(
                depositBalance =  res.data.depositBalance,
                currentDateTime = res.data.currentDatetime
            )
        }
    }

    override suspend fun addDeposit(req: AddFixedDepositReq): Boolean {
        return withContext(CoroutineScopes.background) {
            val res = fixedDepositApi.query0502(
                request = ROBM0502Req(
                    accountNo = req.accountNo,
                    depositAmount = req.depositAmount,
                    depositTerm = when(req.depositTerm) {
                        DepositTerm._001 -> ROBM0502Req.DepositTerm._001
                        DepositTerm._003 -> ROBM0502Req.DepositTerm._003
                        DepositTerm._006 -> ROBM0502Req.DepositTerm._006
                        DepositTerm._012 -> ROBM0502Req.DepositTerm._012
                    }
                )
            )
            // True or false comes straight from the server's executed flag; the amount and term
            // are not checked on this side.
            return@withContext res.data.isExecuted
        }
    }

    override suspend fun getInterestRates(): List<InterestRate> {
        return withContext(CoroutineScopes.background) {
            val res = fixedDepositApi.fetch0506()
            res.data.standardInterestList.map {
                InterestRate(
                    term = when(it.depositTerm) {
                        ROBM0506ResDataStandardInterest.DepositTerm._001 -> DepositTerm._001
                        ROBM0506ResDataStandardInterest.DepositTerm._003 -> DepositTerm._003
                        ROBM0506ResDataStandardInterest.DepositTerm._006 -> DepositTerm._006
                        ROBM0506ResDataStandardInterest.DepositTerm._012 -> DepositTerm._012
                        else -> error("invalid deposit term")
                    },
                    smallAmountRate = it.standardInterestSmall,
                    largeAmountRate = it.standardInterestLarge,
                    rate = it.depositTermName
                )
            }
        }
    }

    override suspend fun getCancelRate(req: CancelRateReq): CancelRate {
        return withContext(CoroutineScopes.background) {
            // Asks the server to price cancelling the listed deposits early; nothing is withdrawn
            // by this call.
            val res = fixedDepositApi.query0503(
                request = ROBM0503Req(
                    accountNo = req.accountNo,
                    depositNoList = req.depositNoList
                )
            )
            CancelRate(
                totalPaymentAmount = res.data.totalPaymentAmount,
                midtermCancelRateList = res.data.midtermCancelRateList.map {
                    MidtermCancelRate(
                        depositNo = it.depositNo,
                        depositAmount = it.depositAmount,
                        midtermCancelRate = it.midtermCancelRate
                    )
                },
                processingType = res.data.processingType,
                paymentDate = res.data.paymentDate
            )
        }
    }

    override suspend fun withdrawDeposits(accountNo: String,
                                       depositNoList: List<String>,
                                       processingType: String,
                                       paymentDate: String): Boolean {
        return withContext(CoroutineScopes.background) {
            // The processing type and payment date are forwarded as plain strings, without
            // checking.
            val res = fixedDepositApi.submit0504(
                request = ROBM0504Req(
                    accountNo = accountNo,
                    depositNoList = depositNoList,
                    processingType = processingType,
                    paymentDate = paymentDate
                )
            )
            // The caller receives the server's result flag.
            return@withContext res.data.isExecuted
        }
    }

    override suspend fun openFixedDepositAccount(req: OpenFixedDepositAccountReq): Boolean {
        return withContext(CoroutineScopes.background) {
            val res = fixedDepositApi.submit0505(
                request = ROBM0505Req(
                    depositAmount = req.depositAmount,
                    // API term is matched to the domain term by its value
                    depositTerm = ROBM0505Req.DepositTerm.values().first {
                        // If no API term has the same value as the domain term, first throws
                        // NoSuchElementException and the account is not opened.
                        it.value == req.depositTerm.value
                    }
                )
            )
            return@withContext res.data.isExecuted
        }
    }
}
