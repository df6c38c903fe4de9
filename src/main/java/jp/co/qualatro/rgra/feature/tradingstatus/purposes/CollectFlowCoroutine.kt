/*
 * Rebuilds the purpose fragment's adapter items whenever a list flow emits, collecting only while
 * the lifecycle owner is at least STARTED.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun collectFlow(lifecycleOwner: LifecycleOwner, flow: Flow<List<*>>, fragment: SelectPurposeFragment) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The emitted list is ignored; any emission just triggers a full rebuild.
        flow.collect {
            adapterOf(fragment).rebuildItems()
        }
    }
}
