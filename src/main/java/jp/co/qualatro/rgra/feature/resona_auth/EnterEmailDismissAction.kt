/*
 * Finishes the given activity when invoked, as the dismiss step of the enter-email screen.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import androidx.fragment.app.FragmentActivity

internal class EnterEmailDismissAction(
    private val activity: FragmentActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
