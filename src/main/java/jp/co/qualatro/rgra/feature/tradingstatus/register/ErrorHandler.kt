/*
 * Passes any thrown error to the fragment's handleError, with the fragment itself and its context.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

internal class ErrorHandler(private val fragment: RegisterFragment) :
    Function1<Throwable, Unit> {
    override fun invoke(reason: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), reason)
    }
}
