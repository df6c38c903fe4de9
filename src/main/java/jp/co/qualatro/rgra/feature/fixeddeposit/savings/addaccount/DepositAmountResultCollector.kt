/*
 * Collects the deposit amount busy flow only while the owner is at least STARTED, and gives each
 * value to a DepositAmountResultHandler.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

object DepositAmountResultCollector {
    suspend fun collect(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<Boolean>,
        fragment: AddSavingInitialDepositAmountFragment
    ) {
        // This suspends until the owner is destroyed, and collection is cancelled on stop and
        // restarted on start.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(DepositAmountResultHandler(fragment))
        }
    }
}
