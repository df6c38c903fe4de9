/*
 * Passes each Int from the flow, with the fragment's context, to openUrlFromResource, collecting
 * only while the owner is at least STARTED.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.AndroidUtils.openUrlFromResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun collectIntFlow(lifecycleOwner: LifecycleOwner, flow: Flow<Int>, fragment: SelectPurposeFragment) {
    // repeatOnLifecycle cancels collection when the owner drops below STARTED, restarts it on
    // return, and suspends until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { collect: Int ->
            openUrlFromResource(
                fragment.requireContext(),
                collect.toInt(),
            )
        }
    }
}
