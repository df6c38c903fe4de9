/*
 * A callback taking Unit that shows an auto-dismissing error dialog under the confirm fragment's
 * child fragment manager, with the fragment as its callback.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.R

class ConfirmShowErrorDialogAction(
    private val fragment: ConfirmRemittanceLimitFragment
) : (Unit) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Unit) {
        AutoDismissDialogFragment.newInstance(
            title = ViewUtils.stringId(R.string.err_auto_loan_cannot_get_rank),
            fragmentManager = fragment.childFragmentManager,
            callback = fragment
        )

        // After the dialog is requested, records a tracking event keyed by the
        // RemittanceLimitValue class.
        fragment.screenTracker.trackEvent(
            screen = RemittanceLimitValue::class
        )
    }
}
