package jp.co.qualatro.rgra.feature.resona_auth

import analysis2.findNavController

/**
 * A handler when completed submit on [EnterVerificationCodeFragment].
 *
 * @param fragment [EnterVerificationCodeFragment]
 */
class VerificationCodeSubmitHandler(private val fragment: EnterVerificationCodeFragment) : (Unit) -> Unit {
    /**
     * navigateUp() returns to the previous destination once the code has been submitted.
     */
    override fun invoke(unit: Unit) {
        fragment.findNavController().navigateUp()
    }
}
