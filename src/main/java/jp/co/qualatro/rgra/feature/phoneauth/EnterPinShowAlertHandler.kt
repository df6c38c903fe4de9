/*
 * Callback that navigates the PIN fragment's NavController to one fixed navigation id each time it
 * is invoked.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlin.jvm.internal.Lambda
import analysis2.findNavController

class EnterPinShowAlertHandler(
    private val fragment: PhoneAuthEnterPinFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController().navigate(2131296394)
    }
}
