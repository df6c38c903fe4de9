/*
 * States of the limit screen: nothing loaded yet, first load, loaded data (possibly refetching or
 * after a failed refetch), or a failed first load.
 */
package app.remittance

import app.limit.RemittanceLimitInfo
import app.statemachine.ErrorSource

sealed class RemittanceLimitState {
    object Idle : RemittanceLimitState()
    object Loading : RemittanceLimitState()

    /**
     * Every Loaded variant keeps the last fetched limitInfo, so a failed refresh still has data to
     * show. ReloadError and Error expose their throwable through ErrorSource.
     */
    sealed class Loaded : RemittanceLimitState() {
        data class Success(val limitInfo: RemittanceLimitInfo) : Loaded()
        data class Reloading(val limitInfo: RemittanceLimitInfo) : Loaded()
        data class ReloadError(val throwable: Throwable, val limitInfo: RemittanceLimitInfo) : Loaded(), ErrorSource {
            override val error: Throwable get() = throwable
        }
    }

    data class Error(val throwable: Throwable) : RemittanceLimitState(), ErrorSource {
        override val error: Throwable get() = throwable
    }
}
