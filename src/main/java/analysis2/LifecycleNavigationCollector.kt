/*
 * Opens settings for every emitted Unit, collecting only while the owner is at least STARTED and
 * suspending until it is destroyed.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun lifecycleNavigationCollector(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Unit>,
    fragment: AnalysisTopFragment
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect {
        fragment.navigation.openSettings(fragment.requireContext())
    }
}
