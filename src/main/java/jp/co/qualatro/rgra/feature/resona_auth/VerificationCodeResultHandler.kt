package jp.co.qualatro.rgra.feature.resona_auth

import analysis2.findNavController
import app.async2.navigateSafely

/**
 * A handler when result returned on [EnterVerificationCodeFragment].
 *
 * @param fragment [EnterVerificationCodeFragment]
 */
class VerificationCodeResultHandler(private val fragment: EnterVerificationCodeFragment) : (Int) -> Unit {
    /**
     * newState is used directly as a navigation action or destination id.
     */
    override fun invoke(newState: Int) {
        fragment.findNavController().navigateSafely(newState)
    }
}
