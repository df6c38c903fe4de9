package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

class ReportErrorAction(
    private val fragment: StoreSearchMapFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only reports the error; nothing is shown to the user here.
        fragment.errorHandler.reportError(throwable)
    }
}
