package jp.co.qualatro.rgra.feature.misc.updmailaddress

import app.dialog.handleError

class ShowErrorLambda(private val fragment: ConfirmEmailAddressFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // requireContext throws if the fragment is detached when the error arrives.
        handleError(fragment, fragment, fragment.requireContext(), error)
    }
}
