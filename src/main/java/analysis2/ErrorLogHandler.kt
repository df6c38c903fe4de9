/*
 * Forwards each error to the fragment's handleError, passing the fragment itself and its context.
 */
package analysis2

class ErrorLogHandler(private val fragment: AnalysisTopFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), error)
    }
}
