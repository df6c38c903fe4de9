/*
 * Callback that moves the auth code fragment's navigation one level up on each Unit it receives.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlin.jvm.internal.Lambda
import analysis2.findNavController

class EnterAuthCodeResendHandler(
    private val fragment: PhoneAuthEnterAuthCodeFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController().navigateUp()
    }
}
