/*
 * Callback that ignores its Unit argument and hands the select-phone fragment to
 * DialogNavigator.navigate.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import dialog.DialogNavigator
import kotlin.jvm.internal.Lambda

class SelectPhoneNavigateHandler(
    private val fragment: PhoneAuthSelectPhoneFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        DialogNavigator.navigate(fragment)
    }
}
