/*
 * Opens ChangeRemittanceLimitActivity through the activity's resultLauncher, with the current
 * limitInfo as an extra. requireNotNull throws IllegalArgumentException when limitInfo is null.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import android.content.Intent

class OpenChangeLimitHandler(private val activity: RemittanceLimitTopActivity) : (Unit) -> Unit {
    override fun invoke(data: Unit) {
        val launcher = activity.resultLauncher
        val intent = Intent(activity, ChangeRemittanceLimitActivity::class.java).apply {
            putExtra("KEY_LIMIT_INFO", requireNotNull(activity.viewModel.limitInfo.value))
        }
        launcher.launch(intent)
    }
}
