package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import app.dialog2.ConfirmDialogFragment

class ReserveResultHandler(
    private val fragment: FixedDepositAddConfirmFragment
) : (Pair<*, Boolean>) -> Unit {
    /**
     * Only the Boolean is read: the bank's is_executed, true when the deposit was made at once.
     */
    override fun invoke(result: Pair<*, Boolean>) {
        val isNetworkError = result.second
        // Tracked before branching, so both outcomes record the confirm screen.
        fragment.screenTracker.trackEvent(ConfirmScreen::class)
        if (isNetworkError) {
            // A deposit made at once gets a self-dismissing notice instead of the result dialog.
            AutoDismissDialogFragment.newInstance(
                ViewUtils.stringId(R.string.temporalErrorMessage),
                fragmentManager = fragment.childFragmentManager,
                callback = fragment
            )
        } else {
            // The request code lets the OK click be matched to this dialog.
            ConfirmDialogFragment.showForFragment(
                fragment,
                title = ViewUtils.stringId(R.string.fixedDepositAddReserveResult),
                message = ViewUtils.stringId(R.string.fixedDepositAddFinishNotice),
                positive = ViewUtils.stringId(R.string.ok),
                tag = "TAG_RESERVE_OK_CLICKED"
            )
        }
    }
}
