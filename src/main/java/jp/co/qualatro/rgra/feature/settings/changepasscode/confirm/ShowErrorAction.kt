/*
 * Callback that hands a Throwable to the fragment's handleError, along with the fragment and its
 * context.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.confirm

class ShowErrorAction(private val fragment: ConfirmPasscodeFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), error)
    }
}
