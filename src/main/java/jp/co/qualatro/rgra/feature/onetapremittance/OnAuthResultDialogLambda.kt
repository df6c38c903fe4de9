/*
 * Turns the remittance outcome into a user message and passes it to AutoDismissDialogFragment with
 * the activity's fragment manager, using the activity itself as the callback.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.R

class OnAuthResultDialogLambda(activity: OneTapRemittanceActivity) : (Boolean) -> Unit {
    private val activity: OneTapRemittanceActivity = activity

    override fun invoke(success: Boolean) {
        // True picks the success string and false the failure string.
        val message =
            ViewUtils.appString(if (success) R.string.remittance_message_success else R.string.remittance_message_failed)
        val supportFragmentManager = this.activity.supportFragmentManager
        AutoDismissDialogFragment.Companion.newInstance(
            message,
            fragmentManager = supportFragmentManager,
            callback = this.activity
        )
    }
}
