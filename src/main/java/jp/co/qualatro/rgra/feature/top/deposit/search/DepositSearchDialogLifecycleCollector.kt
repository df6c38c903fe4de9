/*
 * Shows the deposit search bottom sheet for each Unit the flow emits, using a
 * DepositSearchDialogShower bound to the given fragment.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

public suspend fun DepositSearchDialogLifecycleCollector(
    lifecycleOwner : LifecycleOwner,
    flow : Flow<Unit>,
    activity : DepositSearchResultFragment
) {
    // Collection is cancelled when the owner drops below STARTED and restarts each time it reaches
    // STARTED again.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(DepositSearchDialogShower(activity))
    }
}
