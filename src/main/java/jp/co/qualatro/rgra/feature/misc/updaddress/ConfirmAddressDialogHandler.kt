package jp.co.qualatro.rgra.feature.misc.updaddress

import app.dialog.AutoDismissDialogFragment
import ui.stringId

/**
 * Display the dialog and track the screen
 */
internal class ConfirmAddressDialogHandler(private val fragment: ConfirmAddressFragment) :
        (Unit) -> Unit {

    /**
     * Shows the auto-dismiss dialog targeted at the fragment, then records the tracking event.
     */
    override fun invoke(data: Unit) {
        AutoDismissDialogFragment.newInstance(message = stringId(R.string.common_xxxx_changed),
                childFragmentManager = fragment.childFragmentManager,
                target = fragment)
        fragment.screenTracker.trackEvent(UpdateAddressDetailFragment::class)
    }

}
