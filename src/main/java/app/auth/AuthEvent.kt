/*
 * Events reporting auth outcomes: validation results, failures, reset, dismissal, cancellation,
 * success, disabled biometrics and unexpected errors.
 */
package app.auth

sealed class AuthEvent {

    /**
     * Data class equality on ByteArray fields compares array references, not contents.
     */
    data class BiometricsValidated(val signed: ByteArray, val message: ByteArray) : AuthEvent()
    data class PassCodeValidated(val passCode: String) : AuthEvent()
    data class BiometricsFailed(val throwable: Throwable) : AuthEvent()
    data class PassCodeFailed(val left: Int) : AuthEvent()
    data class ErrorCountReset(val useBiometrics: Boolean) : AuthEvent()

    object Dismissed : AuthEvent()
    object Cancelled : AuthEvent()
    object Success : AuthEvent()
    object BiometricsDisabled : AuthEvent()

    data class UnknownThrown(val throwable: Throwable) : AuthEvent()
}
