/*
 * Callback that navigates the select-phone fragment's NavController to one fixed navigation id
 * each time it is invoked.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlin.jvm.internal.Lambda
import analysis2.findNavController

class SelectPhoneShowAlertHandler(
    private val fragment: PhoneAuthSelectPhoneFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController().navigate(2131296397)
    }
}
