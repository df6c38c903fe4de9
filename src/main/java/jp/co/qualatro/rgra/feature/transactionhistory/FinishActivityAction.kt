/*
 * Closes the transaction history activity when invoked, ignoring its Unit argument.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

class FinishActivityAction(private val activity: TransactionHistoryActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.finish()
    }
}
