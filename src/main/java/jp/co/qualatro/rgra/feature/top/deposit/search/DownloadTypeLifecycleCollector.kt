/*
 * Feeds each emitted download type to a DownloadTypeHandler for the fragment, collecting only
 * while the lifecycle owner is at least STARTED.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

public suspend fun DownloadTypeLifecycleCollector(
    lifecycleOwner : LifecycleOwner,
    flow : Flow<DepositSearchDownloadType>,
    activity : DepositSearchResultFragment
) {
    // Suspends the caller until the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(DownloadTypeHandler(activity))
    }
}
