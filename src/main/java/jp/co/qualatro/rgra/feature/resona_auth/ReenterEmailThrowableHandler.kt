/*
 * Routes every throwable it receives to the fragment's handleError, passing the fragment itself
 * and its context.
 */
package jp.co.qualatro.rgra.feature.resona_auth

class ReenterEmailThrowableHandler(
    private val fragment: ReenterEmailFragment,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), throwable)
    }
}
