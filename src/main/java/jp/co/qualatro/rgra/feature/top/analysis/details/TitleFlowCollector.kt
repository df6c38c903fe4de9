/*
 * Shows each emitted title string in the activity's titleAdapter popup, anchored to the header's
 * title view. Collection runs only while the lifecycle owner is at least STARTED.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class TitleFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<String>,
    private val activity: AnalysisDetailActivity,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                // The popup is read again on each emission, so every string resets the message and
                // shows the popup again.
                val popup = activity.titleAdapter
                popup.setMessage(it)
                popup.show(activity.binding.header.titleView)
            }
        }
    }
}
