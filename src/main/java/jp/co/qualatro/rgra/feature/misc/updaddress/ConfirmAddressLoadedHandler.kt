/*
 * Completion handler for the confirm screen that hides the progress dialog, but leaves it showing
 * once a submit has set the click-disabled flag.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment as DialogHelper

/**
 * Dismiss the loading dialog unless clicks are disabled
 */
internal class ConfirmAddressLoadedHandler(private val fragment: ConfirmAddressFragment) :
    (Unit) -> Unit {

    override fun invoke(result: Unit) {
        if (!fragment.viewModel.isClicksDisabled) {
            DialogHelper.dismiss(fragment)
        }
    }

}
