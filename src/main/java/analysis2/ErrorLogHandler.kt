package analysis2

import dialog.handleError

class ErrorLogHandler(private val fragment: AnalysisTopFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // requireContext throws if the fragment is detached when an error arrives.
        handleError(fragment, fragment, fragment.requireContext(), error)
    }
}
