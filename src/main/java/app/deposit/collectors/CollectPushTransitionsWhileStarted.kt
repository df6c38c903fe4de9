/*
 * Collects the flow into a PushTransitionCollector for fr while owner is STARTED, cancelling below
 * STARTED and restarting on each return.
 */
package app.deposit.collectors

import androidx.lifecycle.repeatOnLifecycle

@JvmName("collectPushTransitionsWhileStarted")
suspend fun kotlinx.coroutines.flow.Flow<*>.collectPushTransitionsWhileStarted(owner: androidx.lifecycle.LifecycleOwner, fr: jp.co.qualatro.rgra.feature.top.deposit.DepositFragment) = owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { collect(PushTransitionCollector(fr = fr)) }
