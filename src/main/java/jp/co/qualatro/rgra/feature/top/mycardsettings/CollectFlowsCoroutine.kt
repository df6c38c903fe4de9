/*
 * Shows or dismisses the activity's progress dialog from a flow of Boolean values, collecting only
 * while the lifecycle is at least STARTED; repeatOnLifecycle cancels collection on stop and
 * restarts it on the next start.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal object CollectFlowsCoroutine {
    suspend fun collectFlows(
        lifecycle: LifecycleOwner,
        flow: Flow<Any>,
        activity: MyCardSettingsActivity,
    ) = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectVisibility(flow, activity)
    }

    private suspend fun collectVisibility(
        flow: Flow<Any?>,
        activity: MyCardSettingsActivity,
    ) = flow.collect {
        // Any non-Boolean value fails this cast.
        if (it as Boolean) activity.progressDialog.show() else activity.progressDialog.dismiss()
    }
}
