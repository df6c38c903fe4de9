/*
 * States of the flow; only Error carries data, exposing its throwable through ErrorSource.
 */
package app.lanrotro

import app.statemachine.ErrorSource

sealed class LanroTroState {
    object Initial : LanroTroState()
    object Loading : LanroTroState()
    object Loaded : LanroTroState()
    data class Error(override val error: Throwable) : LanroTroState(), ErrorSource
}
