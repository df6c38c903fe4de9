/*
 * Forwards each throwable to SignUpFragment.handleError in the fragment's scope, passing its
 * context.
 */
package jp.co.qualatro.rgra.feature.firststep

class SignUpErrorHandler(private val fragment: SignUpFragment): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val context = fragment.requireContext()
        with(fragment) { fragment.handleError(context, throwable) }
    }
}
