/*
 * Collects the flow into a BusyMessageCollector for fr while owner is STARTED, cancelling below
 * STARTED and restarting on each return.
 */
package app.deposit.collectors

import androidx.lifecycle.repeatOnLifecycle

@JvmName("collectBusyMessagesWhileStarted")
suspend fun kotlinx.coroutines.flow.Flow<*>.collectBusyMessagesWhileStarted(owner: androidx.lifecycle.LifecycleOwner, fr: jp.co.qualatro.rgra.feature.top.deposit.DepositFragment) = owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { collect(BusyMessageCollector(fr = fr)) }
