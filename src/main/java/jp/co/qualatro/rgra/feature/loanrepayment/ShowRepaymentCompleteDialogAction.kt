package jp.co.qualatro.rgra.feature.loanrepayment

import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId
import jp.co.qualatro.rgra.R

/**
 * Shows the repayment's closing notice (it follows a repayment that went through) as a child of
 * the confirm fragment, which is also its target.
 */
class ShowRepaymentCompleteDialogAction(private val fragment: LoanRepaymentConfirmFragment) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        AutoDismissDialogFragment.newInstance(stringId(R.string.message_system_error), fragmentManager = fragment.childFragmentManager, callback = fragment)
    }
}
