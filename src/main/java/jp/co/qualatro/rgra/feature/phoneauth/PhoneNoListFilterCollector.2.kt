package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.FlowCollector
import state.PhoneAuthState

internal class PhoneNoListFilterCollector<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException if upstream emits anything other than a PhoneAuthState.
        val v = value as PhoneAuthState

        // Passes Unavailable, or a phone number list in which no number supports SMS or calls
        if (v is PhoneAuthState.TrxState.Unavailable
            || (v is PhoneAuthState.TrxState.PhoneNoListState
            && v.phoneNoList.none { it.isSmsAvailable || it.isTelAvailable }
            )) {
            // An empty list also passes, since none() is true when there are no numbers.
            collector.emit(value)
        }
    }
}
