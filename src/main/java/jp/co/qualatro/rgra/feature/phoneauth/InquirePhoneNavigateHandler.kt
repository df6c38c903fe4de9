/*
 * Callback that ignores its Unit argument and hands the inquire-phone fragment to
 * DialogNavigator.navigate.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import dialog.DialogNavigator
import kotlin.jvm.internal.Lambda

class InquirePhoneNavigateHandler(
    private val fragment: PhoneAuthInquirePhoneFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        DialogNavigator.navigate(fragment)
    }
}
