/*
 * Passes each emitted Throwable to an ErrorMessageHandler, collecting only while the lifecycle
 * owner is STARTED or later and restarting after each stop.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

public suspend fun ErrorLifecycleCollector(
    lifecycleOwner : LifecycleOwner,
    flow : Flow<Throwable>,
    activity : DepositSearchResultFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(ErrorMessageHandler(activity))
    }
}
