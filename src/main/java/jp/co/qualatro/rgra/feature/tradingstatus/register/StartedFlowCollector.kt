/*
 * Shows the fragment's progress dialog on each true value of a Boolean flow and dismisses it on
 * each false value, collecting only while the owner is at least started.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StartedFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val fragment: RegisterFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                if (it) {
                    // The dialog is fetched from the fragment on every value instead of being kept
                    // in this object.
                    RegisterFragment.getProgressDialogOf(fragment).show()
                } else {
                    RegisterFragment.getProgressDialogOf(fragment).dismiss()
                }
            }
        }
    }
}
