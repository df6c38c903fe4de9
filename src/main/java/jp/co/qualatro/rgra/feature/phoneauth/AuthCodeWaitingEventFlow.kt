/*
 * Adapts a flow of AuthCodeWaiting states into a flow of Event of Unit by routing upstream
 * collection through AuthCodeWaitingEventCollector.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import app.screen.PhoneAuthState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * スマホ認証呼び出し待機(イベント)
 *
 */
class AuthCodeWaitingEventFlow(
    private val upstream: Flow<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting>,
) : Flow<Event<Unit>> {

    /**
     * Each call wraps the caller's collector anew and suspends until the upstream collection ends.
     */
    override suspend fun collect(collector: FlowCollector<Event<Unit>>) {
        upstream.collect(AuthCodeWaitingEventCollector(collector))
    }
}
