/*
 * Closes the card setting activity with RESULT_OK and passes the given MyCardInfo back to the
 * caller under the "keyInfo" extra.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera

import android.app.Activity
import android.content.Intent
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

class FinishWithResultHandler(
    private val activity: JalmeRaCardSettingActivity
) : (MyCardInfo) -> Unit {

    override fun invoke(myCardInfo: MyCardInfo) {
        val intent = Intent()
        intent.putExtra("keyInfo", myCardInfo)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
