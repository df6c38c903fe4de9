/*
 * Sends any thrown error to the fragment's handleError, together with the fragment and its
 * context.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

class ErrorHandler(private val fragment: StoreSearchDetailsFragment) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), it)
    }
}
