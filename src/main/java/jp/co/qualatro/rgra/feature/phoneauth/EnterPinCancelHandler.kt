/*
 * Callback that finishes the PIN fragment's hosting activity with RESULT_CANCELED and no result
 * intent, whatever Unit it receives.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.app.Activity
import kotlin.jvm.internal.Lambda

class EnterPinCancelHandler(
    private val fragment: PhoneAuthEnterPinFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val activity: Activity = fragment.requireActivity()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
