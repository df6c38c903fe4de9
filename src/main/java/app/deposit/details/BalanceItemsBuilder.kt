/*
 * Builds the deposit details rows: a balance row first, then transaction rows with headers picked
 * by comparing transaction dates with the update timestamp. If no transaction falls in the update
 * month, a month header is added. If any transaction is dated after the update day, one notice
 * goes on top. Otherwise notices are slotted into the transaction rows before today's rows,
 * yesterday's rows and the next older rows.
 */
package app.deposit.details

import java.time.YearMonth
import jp.co.qualatro.rgra.common.util.DateUtils.parseBasicIsoDate
import jp.co.qualatro.rgra.common.util.DateUtils.parseDateTime
import jp.co.qualatro.rgra.common.util.DateUtils.parseYearMonth
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

internal fun buildBalanceItems(
    details: List<TransactionDetail>,
    balanceData: BalanceData,
    updateDate: String
): List<ContractItem> {
    val items = mutableListOf<ContractItem>()
    items.add(ContractItem.Balance(balanceData))

    val current = parseDateTime(updateDate).toLocalDate()
    val transactions: MutableList<ContractItem> = details.map { ContractItem.Transaction(it) }.toMutableList()

    val monthOfUpdateDate = YearMonth.from(current)
    // True when no detail falls in the update date's month, and also true when there are no
    // details at all.
    val monthOfLatestTransaction = details.none {
        val localTransactionDate =
            YearMonth.from(parseBasicIsoDate(it.date)) // トランザクションの年と月を取得
        localTransactionDate == monthOfUpdateDate
    }

    if (monthOfLatestTransaction) {
        val monthOfInquiry = parseYearMonth(balanceData.inquiryYearMonth)
        items.add(ContractItem.MonthTitle(R.string.deposit_details_field_date, monthOfInquiry))
        items.addAll(transactions)
        return items
    }

    val yesterday = current.minusDays(1)
    if (details.any { parseBasicIsoDate(it.date) > current }) {
        items.add(ContractItem.Notice(R.string.deposit_details_notice))
        items.addAll(transactions)
        return items
    }
    val i1 = details.indexOfFirst { parseBasicIsoDate(it.date) == current }
    val i2 = details.indexOfFirst { parseBasicIsoDate(it.date) == yesterday }

    // i3 is the first row after both the today and yesterday rows whose date is neither; a -1
    // index always passes those index checks. Example: dates today, today, yesterday, older give
    // i1 0, i2 2, i3 3.
    val i3 = if (i1.isFound() || i2.isFound()) {
        details
            .filterIndexed { index, item ->
                parseBasicIsoDate(item.date) != yesterday
                        && parseBasicIsoDate(item.date) != current
                        && index > i2
                        && index > i1
            }
            .firstOrNull()
            ?.let { details.indexOfFirst { detail -> detail.transactionNo == it.transactionNo } }
            ?: -1
    } else {
        // Nothing from today or yesterday: the header goes to the top.
        0
    }

    if (i1.isFound()) {
        transactions.add(i1, ContractItem.Notice(R.string.deposit_details_notice_current))
    }
    if (i2.isFound()) {
        // Each insert shifts later positions by one, so earlier inserts are added in. In the
        // example the rows become today notice, two today rows, yesterday notice, yesterday row,
        // notice, older row.
        val index = i2 + (if (i1.isFound()) 1 else 0)
        transactions.add(index, ContractItem.Notice(R.string.deposit_details_notice_yesterday))
    }
    if (i3.isFound()) {
        val index = i3 + (if (i1.isFound()) 1 else 0) + (if (i2.isFound()) 1 else 0)
        transactions.add(index, ContractItem.Notice(R.string.deposit_details_notice))
    }

    items.addAll(transactions)
    return items
}

private fun Int.isFound(): Boolean = this != -1
