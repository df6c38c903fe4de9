/*
 * Result handler that shows an auto-dismissing dialog with the changed message, using the
 * fragment's child fragment manager and the fragment itself as the dialog callback, then records a
 * tracking event.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId

/**
 * Display the dialog and track the screen
 */
internal class ConfirmAddressDialogHandler(private val fragment: ConfirmAddressFragment) :
        (Unit) -> Unit {

    override fun invoke(data: Unit) {
        AutoDismissDialogFragment.newInstance(stringId(R.string.common_xxxx_changed),
                fragmentManager = fragment.childFragmentManager,
                callback = fragment)
        fragment.screenTracker.trackEvent(UpdateAddressDetailFragment::class)
    }

}
