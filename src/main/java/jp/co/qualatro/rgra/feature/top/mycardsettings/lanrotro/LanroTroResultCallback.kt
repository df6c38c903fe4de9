/*
 * Returns the given MyCardInfo to the caller under "keyInfo" with RESULT_OK, then finishes the
 * activity.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro

import android.app.Activity
import android.content.Intent
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

class LanroTroResultCallback(
    private val activity: LanroTroCardSettingActivity
) : (MyCardInfo) -> Unit {
    override fun invoke(myCardInfo: MyCardInfo) {
        val intent = Intent()
        intent.putExtra("keyInfo", myCardInfo)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
