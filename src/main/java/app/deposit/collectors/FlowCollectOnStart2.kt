package app.deposit.collectors

import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until the owner is destroyed, collecting again on every STARTED.
 */
@JvmName("FlowCollectOnStart2")
suspend fun kotlinx.coroutines.flow.Flow<*>.FlowCollectOnStart2(owner: androidx.lifecycle.LifecycleOwner, fr: jp.co.qualatro.rgra.feature.top.deposit.DepositFragment) = owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { collect(FlowCollectSink2(fr = fr)) }
