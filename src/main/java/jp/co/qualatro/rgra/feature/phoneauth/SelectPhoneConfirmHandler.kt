/*
 * Callback that calls confirm on the select-phone fragment's viewModel for each Unit it receives.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlin.jvm.internal.Lambda

class SelectPhoneConfirmHandler(
    private val fragment: PhoneAuthSelectPhoneFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.viewModel.confirm()
    }
}
