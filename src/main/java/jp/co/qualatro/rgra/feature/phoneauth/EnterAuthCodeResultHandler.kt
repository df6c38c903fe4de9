/*
 * Callback that closes the hosting activity with RESULT_OK and the received string stored as the
 * "keyTrxId" extra.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Lambda

class EnterAuthCodeResultHandler(
    private val fragment: PhoneAuthEnterAuthCodeFragment
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(result: String) {
        val activity: Activity = fragment.requireActivity()
        val intent = Intent()
        intent.putExtra("keyTrxId", result)
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
