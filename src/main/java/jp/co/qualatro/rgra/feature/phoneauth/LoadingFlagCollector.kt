/*
 * Maps every PhoneAuthState2 to a Boolean loading flag for the wrapped collector, emitting exactly
 * one flag per incoming state after casting it.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class LoadingFlagCollector<T>(
    private val collector: FlowCollector<Boolean>
): FlowCollector<T> {
    // Emits true for the initial state and every loading state
    override suspend fun emit(value: T) = (value as PhoneAuthState2).run {
        // Any other state, such as AuthCodeWaiting or CompleteState, yields false; a value that is
        // not a PhoneAuthState2 makes the cast throw.
        collector.emit(
            this is PhoneAuthState2.Initial
                    || this is PhoneAuthState2.TrxState.LoadingState
                    || this is PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading
                    || this is PhoneAuthState2.TrxState.PhoneNoListState.Reloading
                    || this is PhoneAuthState2.TrxState.AuthCodeState.AuthCodeLoading
        )
    }
}
