/*
 * Callback that ignores its Unit argument and hands the auth code fragment to
 * DialogNavigator.navigate.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import dialog.DialogNavigator
import kotlin.jvm.internal.Lambda

class EnterAuthCodeNavigateHandler(
    private val fragment: PhoneAuthEnterAuthCodeFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        DialogNavigator.navigate(fragment)
    }
}
