package jp.co.qualatro.rgra.feature.resona_auth


/**
 * A handler when error occur on [ResonaAuthFragment].
 *
 * @param fragment [ResonaAuthFragment]
 */
class ResonaAuthErrorHandler(private val fragment: ResonaAuthFragment) : (Throwable) -> Unit {
    /**
     * requireContext() throws IllegalStateException if the fragment has been detached before the
     * error is handled.
     */
    override fun invoke(err: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), err)
    }
}
