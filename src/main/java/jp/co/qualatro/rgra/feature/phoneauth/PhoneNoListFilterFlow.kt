/*
 * Exposes an upstream flow of phone list states through PhoneNoListFilterCollector, so collectors
 * see only states holding an SMS- or telephone-capable number.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.screen.PhoneAuthState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * スマホ登録情報リストデータFlow
 *
 */
class PhoneNoListFilterFlow(
    private val upstream: Flow<PhoneAuthState2.TrxState.PhoneNoListState>,
) : Flow<PhoneAuthState2.TrxState.PhoneNoListState> {

    /**
     * Each call wraps the caller's collector and suspends until upstream collection finishes.
     */
    override suspend fun collect(collector: FlowCollector<PhoneAuthState2.TrxState.PhoneNoListState>) {
        upstream.collect(
            PhoneNoListFilterCollector(collector)
        )
    }
}
