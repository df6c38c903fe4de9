package jp.co.qualatro.rgra.feature.resona_auth


/**
 * A handler when error occur on [EnterPinFragment].
 *
 * @param fragment [EnterPinFragment]
 */
class EnterPinErrorHandler(private val fragment: EnterPinFragment) : (Throwable) -> Unit {
    /**
     * The fragment is passed twice to fill two roles; requireContext() throws
     * IllegalStateException if the fragment is no longer attached when the error arrives.
     */
    override fun invoke(err: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), err)
    }
}
