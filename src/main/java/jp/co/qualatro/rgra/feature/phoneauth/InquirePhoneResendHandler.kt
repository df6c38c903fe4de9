/*
 * Callback that moves the inquire-phone fragment's navigation one level up on each Unit it
 * receives.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlin.jvm.internal.Lambda
import analysis2.findNavController

class InquirePhoneResendHandler(
    private val fragment: PhoneAuthInquirePhoneFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController().navigateUp()
    }
}
