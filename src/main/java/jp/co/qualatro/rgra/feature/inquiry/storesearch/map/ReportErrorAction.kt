package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

class ReportErrorAction(
    private val fragment: StoreSearchMapFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A retryable error replaces the list with an error row whose action searches again.
        fragment.adapter.showError(throwable)
    }
}
