/*
 * Shows a two-button transaction-error dialog on the confirm fragment, with its title, message and
 * labels from string resources and the tag tagTransactionInteruptionConfirm; the Unit argument is
 * ignored.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class TransactionInterruptionDialogAction(private val fragment: ChangeConditionsConfirmFragment) : Function1<Unit, Unit> {
    override fun `invoke`(p1: Unit) { CommonDialogFragment.showInLifecycle(fragment, title = fragment.getString(R.string.dialog_savings_transaction_error_title), message = fragment.getString(R.string.dialog_savings_transaction_error_message), positiveLabel = R.string.dialog_to_tanshyn, negativeLabel = R.string.cancel, tag = "tagTransactionInteruptionConfirm") }
}
