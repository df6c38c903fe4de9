/*
 * Wraps finishing the change-remittance-limit activity as a no-argument callback.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

internal class FinishAction(private val activity: ChangeRemittanceLimitActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
