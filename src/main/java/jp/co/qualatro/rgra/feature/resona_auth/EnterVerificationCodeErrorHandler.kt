package jp.co.qualatro.rgra.feature.resona_auth


/**
 * A handler when error occur on [EnterVerificationCodeFragment].
 *
 * @param fragment [EnterVerificationCodeFragment]
 */
class EnterVerificationCodeErrorHandler(private val fragment: EnterVerificationCodeFragment) : (Throwable) -> Unit {
    /**
     * requireContext() throws IllegalStateException if the fragment is detached when this runs.
     */
    override fun invoke(err: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), err)
    }
}
