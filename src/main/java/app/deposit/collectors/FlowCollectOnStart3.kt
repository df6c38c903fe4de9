package app.deposit.collectors

import androidx.lifecycle.repeatOnLifecycle

/**
 * Collection is cancelled on stop, so no popup is shown then.
 */
@JvmName("FlowCollectOnStart3")
suspend fun kotlinx.coroutines.flow.Flow<*>.FlowCollectOnStart3(owner: androidx.lifecycle.LifecycleOwner, fr: jp.co.qualatro.rgra.feature.top.deposit.DepositFragment) = owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { collect(BalanceUpdateSink3(fr = fr)) }
