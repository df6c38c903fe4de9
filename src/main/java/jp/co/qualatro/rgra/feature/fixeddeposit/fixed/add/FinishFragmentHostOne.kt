/*
 * No-argument callback that finishes the FragmentActivity it was built with.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.fragment.app.FragmentActivity

internal class FinishFragmentHostOne(
    private val host: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        host.finish()
    }
}
