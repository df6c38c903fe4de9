package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.PhoneAuthState

/**
 * Forwards only states in which no phone number can be used; the filtering is done in
 * PhoneNoListFilterCollector.
 */
internal class PhoneNoListFilterFlow(
    private val upstream: Flow<PhoneAuthState>
): Flow<PhoneAuthState> {
    override suspend fun collect(collector: FlowCollector<PhoneAuthState>) {
        upstream.collect(PhoneNoListFilterCollector(
            collector
        ))
    }
}
