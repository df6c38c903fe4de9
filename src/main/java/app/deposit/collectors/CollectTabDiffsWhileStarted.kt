/*
 * Collects the flow into a TabDiffCollector for fr while owner is STARTED, stopping below it and
 * restarting on each return.
 */
package app.deposit.collectors

import androidx.lifecycle.repeatOnLifecycle

@JvmName("collectTabDiffsWhileStarted")
suspend fun kotlinx.coroutines.flow.Flow<*>.collectTabDiffsWhileStarted(owner: androidx.lifecycle.LifecycleOwner, fr: jp.co.qualatro.rgra.feature.top.deposit.DepositFragment) = owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { collect(TabDiffCollector(fr = fr)) }
