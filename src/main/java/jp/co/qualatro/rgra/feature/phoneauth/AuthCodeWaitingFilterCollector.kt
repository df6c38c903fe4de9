/*
 * Forwards only AuthCodeWaiting states to the wrapped collector and silently drops every other
 * value it receives.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class AuthCodeWaitingFilterCollector<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting) {
            collector.emit(value)
        }
    }
}
