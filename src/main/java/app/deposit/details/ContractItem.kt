package app.deposit.details

import app.fixeddeposit.search.DividerItem
import app.ui.list.Divider
import app.ui.list.TitleProvider
import contract.ContractViewState
import java.time.YearMonth
import jp.co.qualatro.rgra.R as AppR
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

/** One row of a month's statement page, as buildBalanceItems orders them. */
sealed class ContractItem {
    /** The month's balance row on top. */
    data class Balance(val balanceData: BalanceData) : ContractItem()

    /** A notice line among the entries (today, yesterday, not yet final). */
    data class Notice(override val title: Int) : ContractItem(), TitleProvider

    /** The month title shown when no entry falls in the month of the last update. */
    data class MonthTitle(override val title: Int, val yearMonth: YearMonth) : ContractItem(), TitleProvider

    /** One statement entry; a tap on it opens the memo dialog for its transaction number. */
    data class Transaction(val detail: TransactionDetail) : ContractItem(), ContractViewState {
        private val isDeposit get() = detail is TransactionDetail.Deposit
        override val headerText: String get() = detail.date
        override val footerText: String get() = detail.transactionNo
        override val subtitle: String get() = detail.memo.orEmpty()
        override val label: String
            get() = if (isDeposit) Formatter.Yen.format(detail.amount.toString()) else Formatter.SignedYen.format((-detail.amount).toString())
        override val hint: String get() = DateUtils.formatDateString(detail.date)
        override val actionText: String get() = detail.summary.orEmpty()
        override val iconRes: Int
            get() = if (isDeposit) AppR.color.transaction_detail_deposit else AppR.color.transaction_detail_withdrawal
        override val divider: Divider get() = entryDivider
    }
}

/** One divider for every entry row, so rows with equal content stay equal. */
private val entryDivider: Divider by lazy { DividerItem.DividerSpec() }
