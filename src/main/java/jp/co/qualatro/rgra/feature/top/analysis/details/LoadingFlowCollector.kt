/*
 * Reflects a Boolean loading flow in the activity's progress dialog, showing the dialog on true
 * and dismissing it on false. Collection runs only while the lifecycle owner is at least STARTED.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class LoadingFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val activity: AnalysisDetailActivity,
) {
    /**
     * Suspends until the owner is destroyed. Below STARTED, emissions are not seen, so the dialog
     * keeps its last state.
     */
    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { loading ->
            if (loading) {
                activity.progressDialog.show()
            } else {
                activity.progressDialog.dismiss()
            }
        }
    }
}
