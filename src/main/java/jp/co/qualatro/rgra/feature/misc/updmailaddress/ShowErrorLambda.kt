/*
 * Function object that passes a Throwable to the confirm fragment's handleError, along with the
 * fragment and its context.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress


class ShowErrorLambda(private val fragment: ConfirmEmailAddressFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), error)
    }
}
