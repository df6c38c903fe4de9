/*
 * Callback that navigates the PIN fragment's NavController to a fixed navigation id that differs
 * from the alert handler's.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlin.jvm.internal.Lambda
import analysis2.findNavController

class EnterPinShowNoticeHandler(
    private val fragment: PhoneAuthEnterPinFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController().navigate(2131296395)
    }
}
