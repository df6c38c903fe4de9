/*
 * Hands the given card back to the caller: the hosting activity finishes with RESULT_OK and the
 * card stored in the "keyInfo" extra.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import android.app.Activity
import android.content.Intent
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

class RemittanceInputTitleResultHandler(private val fragment: RemittanceInputTitleFragment) : (MyCardInfo) -> Unit {
    override fun invoke(myCard: MyCardInfo) {
        val activity = fragment.requireActivity()
        val data = Intent()
        data.putExtra("keyInfo", myCard)
        // The result is set before finish so that it is delivered with the finish.
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
