package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.FlowCollector
import state.PhoneAuthState

internal class LoadingFlagCollector<T>(
    private val collector: FlowCollector<Boolean>
): FlowCollector<T> {
    // Emits true for the initial state and every loading state
    override suspend fun emit(value: T) = (value as PhoneAuthState).run {
        // Every other state emits false, so each upstream value yields exactly one flag; subtypes
        // of LoadingState also count.
        collector.emit(
            this is PhoneAuthState.Initial
                    || this is PhoneAuthState.TrxState.LoadingState
                    || this is PhoneAuthState.TrxState.PhoneNoListState.PhoneNoLoading
                    || this is PhoneAuthState.TrxState.PhoneNoListState.Reloading
                    || this is PhoneAuthState.TrxState.AuthCodeState.AuthCodeLoading
        )
    }
}
