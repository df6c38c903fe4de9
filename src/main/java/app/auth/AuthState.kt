/*
 * Auth states that each expose a left count; the two states carrying a throwable also implement
 * ErrorSource and return it as error.
 */
package app.auth

import app.statemachine.ErrorSource

sealed class AuthState {

    abstract val left: Int

    object Initial : AuthState() {
        override val left: Int get() = 0
    }

    /**
     * Locked reports a fixed left of 6, while the data states carry their own value.
     */
    object Locked : AuthState() {
        override val left: Int get() = 6
    }

    data class None(
        val useBiometrics: Boolean,
        override val left: Int
    ) : AuthState()

    data class Loading(
        override val left: Int
    ) : AuthState()

    /**
     * The nested sealed class lets callers handle both failed-attempt kinds with one is-check.
     */
    sealed class AttemptError : AuthState() {

        data class InvalidPassCode(
            override val left: Int
        ) : AttemptError()

        data class InvalidBiometrics(
            val throwable: Throwable,
            override val left: Int
        ) : AttemptError(), ErrorSource {
            override val error: Throwable get() = throwable
        }
    }

    data class Unknown(
        val throwable: Throwable,
        override val left: Int
    ) : AuthState(), ErrorSource {
        override val error: Throwable get() = throwable
    }
}
