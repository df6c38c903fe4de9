package jp.co.qualatro.rgra.feature.jalmera

import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.R

class ConfirmAcceptedDialogAction(private val fragment: ApplyJalmeRaCardConfirmFragment) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        // The bank has accepted the application. In the child fragment manager, with the fragment
        // as callback, so its dismissal comes back to onResult.
        AutoDismissDialogFragment.newInstance(
            title = ViewUtils.stringId(R.string.visa_debit_confirm_dialog_message_error),
            fragmentManager = fragment.childFragmentManager,
            callback = fragment
        )
    }
}
