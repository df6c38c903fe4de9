/*
 * Implements WithdrawalRepository by calling ClosingApi inside
 * withContext(CoroutineScopes.ioScope) and mapping each response's data into domain objects. Every
 * mapped result also gets a busyMsg built by TextJoiner.joinLines from the response's msgTitle and
 * msg. getWithdrawalLimit and submitWithdrawal map fields by hand, while getWithdrawalStatus hands
 * the whole response to TransactionResponseMapper. The DevicePreferences flag hasStartedAnalysis
 * is shared state: getWithdrawalNotice sets it to true and isWithdrawalEnabled returns it.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.ClosingApi
import app.prefs.DevicePreferences
import app.repository2.WithdrawalRepository
import app.request.WithdrawalDetailsInfoReq
import feature.account.mapper.TextJoiner
import feature.account.mapper.TransactionResponseMapper
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5702Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5703Req
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDetailsInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.withContext

internal class AnalysisRepositoryImpl(
    private val withdrawalReportApi: ClosingApi,
    private val preferences: DevicePreferences,
) : WithdrawalRepository {

    override suspend fun getWithdrawalLimit(category: WithdrawalCategory): WithdrawalCategoryMonthlyInfo =
        withContext(CoroutineScopes.ioScope) {
            val response = withdrawalReportApi.getMonthlyExpense(ROBM5703Req(category.code))
            val data = response.data
            // The category is decoded from the response's categoryId, not taken from the requested
            // category, and the one value is reused for the info and every monthly row.
            val resultCategory = WithdrawalCategory.fromCode(data.categoryId)
            WithdrawalCategoryMonthlyInfo(
                category = resultCategory,
                categoryName = data.categoryName,
                monthlyList = data.withdrawalMonthlyList.map {
                    // Every monthly row is built with needReload set to true, whatever the
                    // response holds.
                    WithdrawalCategoryMonthlyData(
                        category = resultCategory,
                        inquiryYearMonth = it.tradeYyyymm,
                        totalAmount = it.withdrawalTotal,
                        needReload = true
                    )
                },
                currentDatetime = data.currentDatetime,
                busyMsg = TextJoiner.joinLines(response.msgTitle, response.msg),
            )
        }

    override suspend fun submitWithdrawal(
        request: WithdrawalDetailsInfoReq
    ): WithdrawalDetailsInfo = withContext(CoroutineScopes.ioScope) {
        // The request's nextTransactionNo is sent as given, and the response's nextTransactionNo
        // is copied into the result, so a caller holds the value for a following request.
        val response = withdrawalReportApi.getWithdrawalReportDetails(
            ROBM5702Req(
                categoryId = request.category.code,
                inquiryMonth = request.inquiryYearMonth,
                nextTransactionNo = request.nextTransactionNo
            )
        )
        val data = response.data
        // A null withdrawalDetailsList in the response maps to an empty list rather than null.
        WithdrawalDetailsInfo(
            category = WithdrawalCategory.fromCode(data.categoryId),
            categoryName = data.categoryName,
            inquiryYearMonth = data.inquiryMonth,
            nextTransactionNo = data.nextTransactionNo,
            withdrawalDetailsList = data.withdrawalDetailsList?.map {
                // Each row takes the response-level inquiryYearMonth. The memo, cache date,
                // update flag and balance slots are always null, an empty string, false and null.
                TransactionDetail.Withdrawal(
                    it.withdrawalAmount,
                    data.inquiryMonth,
                    it.date,
                    it.transactionNo,
                    it.description,
                    null,
                    "",
                    it.authCode,
                    false,
                    null
                )
            } ?: emptyList(),
            busyMsg = TextJoiner.joinLines(response.msgTitle, response.msg),
        )
    }

    override suspend fun getWithdrawalStatus(): WithdrawalReport =
        withContext(CoroutineScopes.ioScope) {
            // No fields are read here; the raw list response goes straight to
            // TransactionResponseMapper.toWithdrawalSummary.
            TransactionResponseMapper.toWithdrawalSummary(withdrawalReportApi.getWithdrawalReportList())
        }

    /**
     * Reads the flag on the caller's thread with no dispatcher switch, unlike the suspend methods.
     */
    override fun isWithdrawalEnabled(): Boolean {
        return preferences.hasStartedAnalysis
    }

    /**
     * Returns Unit and fetches nothing; it only sets the flag, which makes isWithdrawalEnabled
     * return true afterwards.
     */
    override suspend fun getWithdrawalNotice() {
        withContext(CoroutineScopes.defaultScope) {
            preferences.hasStartedAnalysis = true
        }
    }
}
