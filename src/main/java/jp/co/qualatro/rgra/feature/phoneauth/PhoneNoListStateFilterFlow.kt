package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.PhoneAuthState

/**
 * Narrows upstream to PhoneNoListState values, including its subtypes, typed as Any downstream.
 */
internal class PhoneNoListStateFilterFlow(
    private val upstream: Flow<PhoneAuthState>
): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PhoneNoListStateFilterCollector(
            collector
        ))
    }
}
