/*
 * Mirrors the Boolean loading flow onto the fragment's progress dialog, showing it on true and
 * dismissing it on false, while the lifecycle owner is at least STARTED.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class LoadingStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val fragment: AnalysisTopFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                // Nothing filters duplicates here, so repeated equal values repeat the same show
                // or dismiss call.
                if (it) {
                    fragment.progressDialog.show()
                } else {
                    fragment.progressDialog.dismiss()
                }
            }
        }
    }
}
