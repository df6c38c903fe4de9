/*
 * Hands a confirmed mail address back to the calling activity. The address goes into the result
 * intent under a fixed extra key, the result is set to RESULT_OK, and the activity finishes.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import android.app.Activity
import android.content.Intent
import app.mail.MailAddress

internal class InputEmailAgainResultHandler(private val fragment: InputEmailAgainFragment) :
    (MailAddress) -> Unit {

    override fun invoke(address: MailAddress) {
        val activity = fragment.requireActivity()
        val intent = Intent()
        intent.putExtra("KEY_IB_CONTRACT_EMAIL_ADDRESS", address)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
