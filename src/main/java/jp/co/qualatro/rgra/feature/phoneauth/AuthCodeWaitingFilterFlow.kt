/*
 * Wraps an AuthCodeState flow so that each collection passes values through
 * AuthCodeWaitingFilterCollector, yielding only AuthCodeWaiting states, typed as Any.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class AuthCodeWaitingFilterFlow(
    private val upstream: Flow<PhoneAuthState2.TrxState.AuthCodeState>
): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(AuthCodeWaitingFilterCollector(
            collector
        ))
    }
}
