package dialog

import androidx.fragment.app.Fragment
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

/**
 * The close button of the debit card terms screen: asks before the application is left; the
 * screen's callback finishes the activity on the positive button (tag "javaClass").
 */
fun showTerms(fragment: Fragment) {
    CommonDialogFragment.show(
        lifecycleOwner = fragment,
        message = R.string.interruption_dialog_msg,
        positiveLabel = R.string.interruption_dialog_btn,
        negativeLabel = R.string.cancel,
        tag = "javaClass"
    )
}
