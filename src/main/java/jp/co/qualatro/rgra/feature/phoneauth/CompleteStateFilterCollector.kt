/*
 * Passes through only values that are CompleteState and drops all others, so downstream sees
 * nothing for states that are not complete.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class CompleteStateFilterCollector<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PhoneAuthState2.TrxState.CompleteState) {
            collector.emit(value)
        }
    }
}
