/*
 * Derives a Boolean loading-flag stream from PhoneAuthState2 by collecting upstream through
 * LoadingFlagCollector, which emits one flag per state.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class LoadingFlagFlow(
    private val upstream: Flow<PhoneAuthState2>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingFlagCollector(
            collector
        ))
    }
}
