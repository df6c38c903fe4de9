/*
 * Collects the flow into a NavigationCollector for fr while owner is STARTED, stopping below it
 * and restarting on each return.
 */
package app.deposit.collectors

import androidx.lifecycle.repeatOnLifecycle

@JvmName("collectNavigationsWhileStarted")
suspend fun kotlinx.coroutines.flow.Flow<*>.collectNavigationsWhileStarted(owner: androidx.lifecycle.LifecycleOwner, fr: jp.co.qualatro.rgra.feature.top.deposit.DepositFragment) = owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { collect(NavigationCollector(fr = fr)) }
