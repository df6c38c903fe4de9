package feature.account.mapper

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5701Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5701ResDataWithdrawalMonthly
import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDailyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalMonthlyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport

/**
 * ROBM0102ResをInquiryResult.Remoteにマッピングする。
 *
 * @param inquiryYearMonth  照会年月
 * @return InquiryResult.Remote
 */
fun ROBM0102Res.toTransactionHistory(
        inquiryYearMonth: String
): InquiryResult.Remote {
    val data = this.data
    // A null transactionList maps to an empty list. Each row becomes a Withdrawal when
    // withdrawalAmount is present, otherwise a Deposit.
    val list = data.transactionList?.map {
        val withdrawalAmount = it.withdrawalAmount
        val summary = it.summary
        val summary2 = it.summary2
        val summaryNo = it.summaryNo
        val payer = it.payer
        // Every row gets the response-level cacheUpdateDate, not a value of its own.
        val cacheUpdateDateTime = data.cacheUpdateDate
        val value = it.value
        val balance = it.balance
        // When a row has both amounts, the withdrawal takes precedence and the deposit amount is
        // ignored.
        val txt = withdrawalAmount?.let { amount ->
            TransactionDetail.Withdrawal(
                    amount.toLong(),
                    inquiryYearMonth,
                    summary,
                    summary2,
                    summaryNo,
                    payer,
                    cacheUpdateDateTime,
                    value,
                    false,
                    balance
            )
        } ?: run {
            // A row with neither amount aborts the whole mapping with IllegalArgumentException. No
            // partial list is returned.
            val depositAmount = it.depositAmount ?: throw IllegalArgumentException("Required value was null.")
            TransactionDetail.Deposit(
                    depositAmount.toLong(),
                    inquiryYearMonth,
                    summary,
                    summary2,
                    summaryNo,
                    payer,
                    cacheUpdateDateTime,
                    value,
                    false,
                    balance
            )
        }
        txt
    } ?: emptyList()
    // Title and message are joined with a newline. joinLines covers the null cases.
    val msg = joinLines(this.msgTitle, this.msg)
    return InquiryResult.Remote(list, data.nextTransactionNo, inquiryYearMonth, data.cacheUpdateDate, msg)
}

private fun toMonthlyWithdrawal(monthly: ROBM5701ResDataWithdrawalMonthly): WithdrawalMonthlyInfo {
    val yearMonth = monthly.yearMonth
    val tradeAmount = monthly.tradeAmount
    val dailyList = monthly.withdrawalDailyList.map {
        WithdrawalDailyInfo(tradeDate = it.tradeDate, tradeAmount = it.tradeAmount)
    }
    return WithdrawalMonthlyInfo(yearMonth = yearMonth, totalAmount = tradeAmount, withdrawalDailyList = dailyList)
}

fun ROBM5701Res.toWithdrawalSummary(): WithdrawalReport {
    val data = this.data
    val msg = joinLines(this.msgTitle, this.msg)
    val advice = data.advice
    val currentDateTime = data.currentDatetime
    // yearMonth is compared as an Int, for example "202404" becomes 202404, so the smallest value
    // is the earliest month. A non-numeric value throws NumberFormatException, and an empty list
    // throws IllegalStateException.
    val lastMonth = data.withdrawalMonthlyList.minByOrNull { it.yearMonth.toInt() }?.let { toMonthlyWithdrawal(it) }
            ?: error("Invalid withdrawalMonthlyList: ${data.withdrawalMonthlyList}")
    // With a single entry, lastMonth and thisMonth are the same month.
    val thisMonth = data.withdrawalMonthlyList.maxByOrNull { it.yearMonth.toInt() }?.let { toMonthlyWithdrawal(it) }
            ?: error("Invalid withdrawalMonthlyList: ${data.withdrawalMonthlyList}")
    val categoryList = data.categoryList.map {
        WithdrawalCategoryInfo(
                category = WithdrawalCategory.fromCode(it.categoryCode),
                icon = it.icon,
                thisMonthAmount = it.thisMonthAmount,
                lastMonthAmount = it.lastMonthAmount,
                thisMonthRatio = it.thisMonthRatio,
                lastMonthRatio = it.lastMonthRatio
        )
    }
    return WithdrawalReport(msg, advice, currentDateTime, lastMonth, thisMonth, categoryList)
}
