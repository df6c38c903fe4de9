/*
 * The stages of saving a trading profile. Only Error carries a value: its throwable, exposed
 * through ErrorSource.
 */
package tradingstatus

import app.statemachine.ErrorSource

sealed class TradingStatusState {
    object Idle : TradingStatusState()
    object Loading : TradingStatusState()
    object Loaded : TradingStatusState()
    data class Error(override val error: Throwable) : TradingStatusState(), ErrorSource
}
