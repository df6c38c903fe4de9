/*
 * States of the pass-code change flow; Error also exposes its throwable through ErrorSource so
 * shared error handling can read it.
 */
package app.changepasscode

import app.statemachine.ErrorSource

sealed class ChangePassCodeState {
    object Idle : ChangePassCodeState()
    object Saving : ChangePassCodeState()
    object Done : ChangePassCodeState()

    data class Error(val throwable: Throwable) : ChangePassCodeState(), ErrorSource {
        override val error: Throwable get() = throwable
    }
}
