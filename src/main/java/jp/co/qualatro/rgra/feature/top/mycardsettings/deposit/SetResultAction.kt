/*
 * Returns the updated card info to the caller. The result intent carries it under keyInfo with
 * keyDepositAlert set to true, then the activity finishes with RESULT_OK.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

import android.app.Activity
import android.content.Intent
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

class SetResultAction(private val activity: DepositCardSettingActivity) : (MyCardInfo) -> Unit {

    override fun invoke(myCardInfo: MyCardInfo) {
        Intent().also {
            it.putExtra("keyInfo", myCardInfo)
            it.putExtra("keyDepositAlert", true)
        }.also {
            activity.setResult(Activity.RESULT_OK, it)
            activity.finish()
        }
    }
}
