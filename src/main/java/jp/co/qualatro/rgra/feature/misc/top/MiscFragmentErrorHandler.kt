/*
 * Forwards any throwable to the fragment's handleError, passing the fragment itself and its
 * required context.
 */
package jp.co.qualatro.rgra.feature.misc.top

internal class MiscFragmentErrorHandler(private val fragment: MiscFragment) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), throwable)
    }
}
