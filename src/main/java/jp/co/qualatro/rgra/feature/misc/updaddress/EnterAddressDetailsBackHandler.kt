/*
 * Back handler for the details screen that only hides the progress dialog and does not navigate
 * anywhere.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment as DialogHelper

/**
 * Dismiss the loading dialog
 */
internal class EnterAddressDetailsBackHandler(private val fragment: EnterAddressDetailsFragment) :
        (Unit) -> Unit {

    override fun invoke(result: Unit) {
        DialogHelper.dismiss(fragment)
    }
}
