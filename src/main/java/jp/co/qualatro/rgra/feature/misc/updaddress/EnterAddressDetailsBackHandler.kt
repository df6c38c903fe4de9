package jp.co.qualatro.rgra.feature.misc.updaddress

import dialog.DialogHelper

/**
 * Dismiss the loading dialog
 */
internal class EnterAddressDetailsBackHandler(private val fragment: EnterAddressDetailsFragment) :
        (Unit) -> Unit {

    /**
     * Dismisses unconditionally, unlike the confirm screen, which has no click-lock check.
     */
    override fun invoke(result: Unit) {
        DialogHelper.dismissLoading(fragment)
    }
}
