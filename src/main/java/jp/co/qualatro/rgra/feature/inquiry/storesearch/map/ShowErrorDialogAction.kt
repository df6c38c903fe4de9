/*
 * Forwards a failure to the fragment's handleError, along with the fragment and its required
 * context.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

class ShowErrorDialogAction(
    private val fragment: StoreSearchMapFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), throwable)
    }
}
