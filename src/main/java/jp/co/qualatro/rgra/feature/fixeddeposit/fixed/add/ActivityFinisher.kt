/*
 * Wraps an activity as a no-argument function that finishes that activity when it is invoked.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.fragment.app.FragmentActivity

internal class ActivityFinisher(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
