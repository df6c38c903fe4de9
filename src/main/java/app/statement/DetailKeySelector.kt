/*
 * Gives the transaction number used to match withdrawal rows when merging pages.
 */
package app.statement

import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

internal object DetailKeySelector : (TransactionDetail.Withdrawal) -> Any? {
    override fun invoke(it: TransactionDetail.Withdrawal): Any? = it.transactionNo
}
