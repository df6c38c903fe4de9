/*
 * Transaction kinds for a deposit search; ALL has no label resource, the others have one.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import jp.co.qualatro.rgra.feature.top.R

enum class DepositSearchTransactionType(private val labelRes: Int?) {
    ALL(null),
    PAYMENT(R.string.deposit),
    WITHDRAWAL(R.string.fund_transfer)
}
