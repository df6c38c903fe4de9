/*
 * Ends the flow with RESULT_OK and returns the saved MyCardInfo under the extra key "keyInfo", so
 * the calling screen must read that key.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.app.Activity
import android.content.Intent
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

class AmountResultHandler(
    private val fragment: SavingInputAmountFragment
) : Function1<MyCardInfo, Unit> {
    override fun invoke(keyInfo: MyCardInfo) {
        val activity = fragment.requireActivity()
        activity.setResult(
            Activity.RESULT_OK,
            Intent().apply { putExtra("keyInfo", keyInfo) }
        )
        activity.finish()
    }
}
