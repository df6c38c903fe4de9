package jp.co.qualatro.rgra.feature.misc.updaddress

import app.dialog.AndroidUtils

/**
 * Open the URL for the case that no address is found
 */
internal class EnterAddressNoAddressLinkHandler(private val fragment: EnterAddressFragment) :
        (Unit) -> Unit {

    override fun invoke(result: Unit) {
        // The link comes from a string resource; requireContext throws if the fragment is
        // detached.
        AndroidUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.R02401M01_url_no_address))
    }

}
