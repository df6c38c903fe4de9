/*
 * Lets through only values that are PhoneNoListState or one of its subtypes and discards every
 * other value.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class PhoneNoListStateFilterCollectorAlt<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PhoneAuthState2.TrxState.PhoneNoListState) {
            collector.emit(value)
        }
    }
}
