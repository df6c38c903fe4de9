/*
 * Forwards each received Throwable to the fragment's handleError, along with the fragment's
 * context.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

class ErrorHandler(
    private val fragment: VerifyPasscodeFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        with(fragment) {
            fragment.handleError(fragment.requireContext(), error)
        }
    }
}
