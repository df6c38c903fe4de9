/*
 * Function object that, when invoked, sets RESULT_CANCELED on the activity and then finishes it.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import android.app.Activity

class FinishWithCancelHandler(private val activity: RemittanceLimitTopActivity) : (Unit) -> Unit {
    override fun invoke(data: Unit) {
        activity.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
