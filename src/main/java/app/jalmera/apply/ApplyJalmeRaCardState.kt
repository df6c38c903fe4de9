/*
 * States of the card application flow; Error also implements ErrorSource, exposing its throwable
 * as error to code that reads errors generically.
 */
package app.jalmera.apply

import app.statemachine.ErrorSource

sealed class ApplyJalmeRaCardState {
    object Idle : ApplyJalmeRaCardState()
    object Loading : ApplyJalmeRaCardState()
    data class Error(val throwable: Throwable) : ApplyJalmeRaCardState(), ErrorSource {
        override val error = throwable
    }

    object Done : ApplyJalmeRaCardState()
}
