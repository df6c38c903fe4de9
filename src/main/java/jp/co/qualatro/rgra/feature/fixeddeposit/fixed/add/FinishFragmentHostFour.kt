/*
 * No-argument callback that finishes its FragmentActivity; UnavailableFinishAction hands it to
 * runWithExitTransition.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.fragment.app.FragmentActivity

internal class FinishFragmentHostFour(
    private val host: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        host.finish()
    }
}
