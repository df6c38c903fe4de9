/*
 * Collects add-saving-account results while the owner is at least STARTED and hands each
 * AddSavingAccountRes to a SavingConfirmResultHandler, which logs analytics and shows the outcome
 * dialog.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.qualatro.rgra.mpp.domain.AddSavingAccountRes
import kotlinx.coroutines.flow.Flow

object SavingConfirmResultCollector {
    suspend fun collect(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<AddSavingAccountRes>,
        fragment: AddSavingConfirmFragment
    ) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(SavingConfirmResultHandler(fragment))
        }
    }
}
