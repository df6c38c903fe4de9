/*
 * Defines a deposit list's row types as a sealed hierarchy: header, footer, deposit content,
 * withdraw header and withdraw content. Each row implements a matching source interface, so views
 * can bind through those interfaces instead of the concrete rows.
 */
package app.deposit.item

import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec

/**
 * 一覧表示用のアイテム
 */
sealed class DepositListItem {

    /** ヘッダーのアイテム */
    data class CommonHeader(
        override val title: Int,
        override val totalAmount: String // 総額
    ) : DepositListItem(), CommonHeaderSource

    /** フッターのアイテム */
    data class CommonFooter(
        override val notice: Int
    ) : DepositListItem(), CommonFooterSource

    /** 預入に紐づく情報 */
    data class AddContent(
        override val accountNo: String?, // 口座番号
        override val amount: String, // 預入金額
        override val depositTermName: String, // 預入期間
        override val interest: String
    ) : DepositListItem(), AddContentSource

    /** 払出に紐づく情報ヘッダー */
    data class WithdrawHeader(override val isShowRate: Boolean) // 利率の表示
        : DepositListItem(), ShowRateSource

    /** 払出に紐づく情報 */
    data class WithdrawContent(
        val depositSpec: FixedDepositSpec,
        override val isShowRate: Boolean
    ) : DepositListItem(), WithdrawSource {
        /**
         * The product name shown is the spec's deposit number.
         */
        override val productName: String = depositSpec.depositNo
        /**
         * termName is filled from the spec's profit rate, not from a term field.
         */
        override val termName: String? = depositSpec.profitRate
        /**
         * The amount goes through its string form before Formatter.Yen.format formats it.
         */
        override val amountText: String = Formatter.Yen.format(depositSpec.depositAmount.toString())

    }
}
