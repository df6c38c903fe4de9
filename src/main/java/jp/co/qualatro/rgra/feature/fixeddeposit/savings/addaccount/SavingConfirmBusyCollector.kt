/*
 * Collects the confirm screen's busy flow while the owner is at least STARTED, passing each
 * Boolean to a SavingConfirmBusyHandler; collection stops on stop and restarts on start.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

object SavingConfirmBusyCollector {
    suspend fun collect(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<Boolean>,
        fragment: AddSavingConfirmFragment
    ) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(SavingConfirmBusyHandler(fragment))
        }
    }
}
