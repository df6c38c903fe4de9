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

    override suspend fun getWithdrawalCategoryMonthlyInfo(category: WithdrawalCategory): WithdrawalCategoryMonthlyInfo =
        withContext(CoroutineScopes.ioScope) {
            // The request carries only the category code. The category in the result comes from
            // the response's code, not from the argument.
            val response = withdrawalReportApi.submitClosing(ROBM5703Req(category.code))
            val data = response.data
            val resultCategory = WithdrawalCategory.fromCode(data.categoryCode)
            WithdrawalCategoryMonthlyInfo(
                category = resultCategory,
                categoryName = data.categoryName,
                details = data.monthlyList.map {
                    // Every month gets the response category and is always marked eligible for the
                    // graph. No month is filtered out here.
                    WithdrawalCategoryMonthlyData(
                        category = resultCategory,
                        inquiryYearMonth = it.inquiryYearMonth,
                        totalAmount = it.totalAmount,
                        isEligibleForGraph = true
                    )
                },
                busyMsg = data.busyMsg,
                msg = TextJoiner.joinLines(response.msgTitle, response.msg),
            )
        }

    override suspend fun getWithdrawalDetailsInfo(
        request: WithdrawalDetailsInfoReq
    ): WithdrawalDetailsInfo = withContext(CoroutineScopes.ioScope) {
        // nextTransactionNo goes out unchanged from the request. The value in the response is
        // handed back unchanged for the caller's next call.
        val response = withdrawalReportApi.fetchClosingStatus(
            ROBM5702Req(
                categoryCode = request.category.code,
                inquiryYearMonth = request.inquiryYearMonth,
                nextTransactionNo = request.nextTransactionNo
            )
        )
        val data = response.data
        // A missing details list becomes an empty list, so callers never receive null details.
        WithdrawalDetailsInfo(
            category = WithdrawalCategory.fromCode(data.categoryCode),
            categoryName = data.categoryName,
            inquiryYearMonth = data.inquiryYearMonth,
            nextTransactionNo = data.nextTransactionNo,
            details = data.details?.map {
                // Each row takes the response-level inquiryYearMonth. The remaining positional
                // slots are always null, an empty string, false and null.
                TransactionDetail.Withdrawal(
                    it.amount,
                    data.inquiryYearMonth,
                    it.date,
                    it.summary,
                    it.cacheUpdateDate,
                    null,
                    "",
                    it.memo,
                    false,
                    null
                )
            } ?: emptyList(),
            msg = TextJoiner.joinLines(response.msgTitle, response.msg),
        )
    }

    override suspend fun getWithdrawalReport(): WithdrawalReport =
        withContext(CoroutineScopes.ioScope) {
            TransactionResponseMapper.toWithdrawalSummary(withdrawalReportApi.fetchClosingInfo())
        }

    override fun isWithdrawalEnabled(): Boolean {
        return preferences.isFirstLaunch
    }

    override suspend fun startAnalysis() {
        withContext(CoroutineScopes.defaultScope) {
            preferences.analyticsEnabled = true
        }
    }
}
