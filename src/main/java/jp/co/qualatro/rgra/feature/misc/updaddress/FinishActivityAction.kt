/*
 * Finishes the given activity when invoked; the close handler hands it to the exit transition.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import androidx.fragment.app.FragmentActivity

internal class FinishActivityAction(private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
