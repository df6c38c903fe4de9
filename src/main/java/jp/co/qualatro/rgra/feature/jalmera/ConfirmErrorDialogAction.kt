package jp.co.qualatro.rgra.feature.jalmera

import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.R

class ConfirmErrorDialogAction(private val fragment: ApplyJalmeRaCardConfirmFragment) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        // Uses the child fragment manager, with the fragment as target, so the error dialog
        // belongs to this screen.
        AutoDismissDialogFragment.newInstance(
            title = ViewUtils.stringId(R.string.visa_debit_confirm_dialog_message_error),
            fragmentManager = fragment.childFragmentManager,
            callback = fragment
        )
    }
}
