/*
 * Ignores its Unit argument and shows the transaction-interruption dialog through
 * CommonDialogFragment.showInLifecycle, tagged TAG_TRANSACTION_INTERRUPTION_CONFIRM; title and
 * message come from the fragment's getString at call time, so the fragment must be attached.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import app.dialog.CommonDialogFragment

class ShowInterruptionDialog(
    private val fragment: FixedDepositAddConfirmFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        CommonDialogFragment.showInLifecycle(
            fragment,
            title = fragment.getString(R.string.transactionInterruptionTitle),
            message = fragment.getString(R.string.transactionInterruptionMessage),
            positiveLabel = 2131887131,
            negativeLabel = 2131887084,
            tag = "TAG_TRANSACTION_INTERRUPTION_CONFIRM"
        )
    }
}
