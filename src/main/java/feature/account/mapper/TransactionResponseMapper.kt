/*
 * Maps two API responses into domain objects. ROBM0102Res becomes an InquiryResult.Remote of
 * deposit and withdrawal entries for one year-month. ROBM5701Res becomes a WithdrawalReport built
 * from its earliest and latest months and its categories. Both join the response's msgTitle and
 * msg through TextJoiner.joinLines into a single message.
 */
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

object TransactionResponseMapper {
/**
 * ROBM0102ResをInquiryResult.Remoteにマッピングする。
 *
 * @param yearMonth  照会年月
 * @return InquiryResult.Remote
 */
fun toTransactionHistory(
        response: ROBM0102Res,
        yearMonth: String
): InquiryResult.Remote {
    val inquiryYearMonth = yearMonth
    val data = response.data
    // A null transactionList gives an empty list. Each entry becomes a Withdrawal when
    // withdrawalAmount is set, otherwise a Deposit, so withdrawal wins if both amounts are
    // present.
    val list = data.transactionList?.map {
        val withdrawalAmount = it.withdrawalAmount
        val date = it.date
        val transactionNo = it.transactionNo
        val description = it.description
        val memo = it.memo
        // Read from the response data rather than the entry, so every mapped transaction shares
        // the same cache time.
        val cacheUpdateDateTime = data.cacheUpdateDate
        val authCode = it.authCode
        val balance = it.depositBalance
        val txt = withdrawalAmount?.let { amount ->
            TransactionDetail.Withdrawal(
                    amount.toLong(),
                    inquiryYearMonth,
                    date,
                    transactionNo,
                    description,
                    memo,
                    cacheUpdateDateTime,
                    authCode,
                    false,
                    balance
            )
        } ?: run {
            // An entry with neither amount throws IllegalArgumentException, which aborts the whole
            // mapping.
            val depositAmount = it.depositAmount ?: throw IllegalArgumentException("Required value was null.")
            TransactionDetail.Deposit(
                    depositAmount.toLong(),
                    inquiryYearMonth,
                    date,
                    transactionNo,
                    description,
                    memo,
                    cacheUpdateDateTime,
                    authCode,
                    false,
                    balance
            )
        }
        txt
    } ?: emptyList()
    // A null msg returns the title as is; title "Notice" with msg "Done" gives "Notice\nDone", and
    // a null title gives a message starting with a newline.
    val msg = TextJoiner.joinLines(response.msgTitle, response.msg)
    return InquiryResult.Remote(list, data.nextTransactionNo, inquiryYearMonth, data.cacheUpdateDate, msg)
}

private fun toMonthlyWithdrawal(monthly: ROBM5701ResDataWithdrawalMonthly): WithdrawalMonthlyInfo {
    val yearMonth = monthly.tradeYyyymm
    val tradeAmount = monthly.withdrawalTotal
    val dailyList = monthly.withdrawalDailyList.map {
        WithdrawalDailyInfo(tradeDate = it.tradeDate, accumulation = it.accumulation)
    }
    return WithdrawalMonthlyInfo(tradeYearMonth = yearMonth, totalAmount = tradeAmount, dailies = dailyList)
}

fun toWithdrawalSummary(response: ROBM5701Res): WithdrawalReport {
    val data = response.data
    val msg = TextJoiner.joinLines(response.msgTitle, response.msg)
    val advice = data.advice
    val currentDateTime = data.currentDatetime
    // Months are compared as tradeYyyymm parsed to Int, so "202312" ranks before "202401" and the
    // smallest becomes last month. An empty list throws IllegalStateException through error, and
    // non-numeric text throws NumberFormatException.
    val lastMonth = data.withdrawalMonthlyList.minByOrNull { it.tradeYyyymm.toInt() }?.let { toMonthlyWithdrawal(it) }
            ?: error("Invalid withdrawalMonthlyList: ${data.withdrawalMonthlyList}")
    // With only one month in the list, lastMonth and thisMonth are mapped from the same entry.
    val thisMonth = data.withdrawalMonthlyList.maxByOrNull { it.tradeYyyymm.toInt() }?.let { toMonthlyWithdrawal(it) }
            ?: error("Invalid withdrawalMonthlyList: ${data.withdrawalMonthlyList}")
    val categoryList = data.categoryList.map {
        WithdrawalCategoryInfo(
                category = WithdrawalCategory.fromCode(it.categoryId),
                name = it.categoryName,
                totalAmount = it.withdrawalTotal,
                lastMonthTotal = it.lastMonthWithdrawalTotal,
                detailCount = it.count,
                latestDate = it.latestDate
        )
    }
    return WithdrawalReport(msg, advice, currentDateTime, lastMonth, thisMonth, categoryList)
}
}
